package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardHelper {
    private ClipboardHelper() {
    }

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText(Utils.getApp().getPackageName(), text));
    }
}
