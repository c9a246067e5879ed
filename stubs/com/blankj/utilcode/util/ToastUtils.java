// Stand-in for utilcode's ToastUtils: getDefaultMaker() (its settings apply to the static shows),
// setBgResource, setTextColor, showShort and showLong.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final ToastUtils DEFAULT = new ToastUtils();
    private int gravity = -1;
    private int xOffset;
    private int yOffset;
    private int bgResource = -1;
    private int textColor = 0xFEFFFFFF;

    public static ToastUtils getDefaultMaker() {
        return DEFAULT;
    }

    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public ToastUtils setBgResource(int bgResource) {
        this.bgResource = bgResource;
        return this;
    }

    public ToastUtils setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        CharSequence shown = text == null ? "null" : text;
        Runnable show = () -> {
            Toast toast = Toast.makeText(Utils.getApp(), shown, duration);
            if (DEFAULT.gravity != -1) toast.setGravity(DEFAULT.gravity, DEFAULT.xOffset, DEFAULT.yOffset);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
