/*
 * Copies text to the system clipboard through the older android.text ClipboardManager, looked up
 * by a decoded service name.
 */
package com.qiyukf.unicorn.clipboard;

import android.content.Context;
import android.text.ClipboardManager;

public final class ClipboardUtils {

    private static final short[] encoded = {6177, 6190, 6187, 6194, 6176, 6189, 6179, 6192, 6182};

    // Decodes the XOR-masked characters in [i, i2) of the array with key i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static final void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(decode(0, 9, 6210));
        // A null manager, as when the service is unavailable, makes the copy a silent no-op.
        if (clip != null) {
            clip.setText(text);
        }
    }

}
