package unnamed;

import android.content.Context;

import com.lxj.xpopup.XPopup;

/**
 * The app's name for xpopup's XPopup, with setter-style builder names.
 */
public class PopupManager {
    public static class Builder extends XPopup.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder setDismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside(dismiss);
            return this;
        }

        public Builder setDismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed(dismiss);
            return this;
        }
    }
}
