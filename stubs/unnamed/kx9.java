// Stand-in for xpopup's XPopup under its obfuscated name kx9: b is its Builder, r is asCustom,
// N is dismissOnTouchOutside, F is atView.
package unnamed;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public class kx9 {
    public static class b extends XPopup.Builder {
        public b(Context context) {
            super(context);
        }

        public b N(Boolean dismiss) {
            dismissOnTouchOutside(dismiss);
            return this;
        }

        /** atView: the pop-up opens under this view. */
        public b F(android.view.View atView) {
            atView(atView);
            return this;
        }

        public BasePopupView r(BasePopupView popupView) {
            return asCustom(popupView);
        }
    }
}
