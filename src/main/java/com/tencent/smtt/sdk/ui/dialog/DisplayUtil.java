package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;

/** Sizes of the chooser dialog. */
final class DisplayUtil {
    private DisplayUtil() {
    }

    static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
