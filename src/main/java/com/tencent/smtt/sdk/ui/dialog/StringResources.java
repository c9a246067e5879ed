package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.smtt.sdk.QbSdk;

/** The chooser dialog's texts and icons, looked up by name in the app's resources. */
final class StringResources {
    private StringResources() {
    }

    private static int id(String name, String type) {
        Context context = QbSdk.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The string of that name, or "" when the app has none. */
    static String getString(String name) {
        int id = id(name, "string");
        return id == 0 ? "" : QbSdk.getContext().getString(id);
    }

    /** The drawable of that name, or null when the app has none. */
    static Drawable getDrawable(String name) {
        int id = id(name, "drawable");
        return id == 0 ? null : QbSdk.getContext().getDrawable(id);
    }
}
