/*
 * Sets an Activity's status bar color and picks light or dark status bar icons from the color's
 * luminance. The window is first set to draw its own system bar backgrounds with the translucent
 * flags cleared. The color is applied next, and on Android 6.0 and later the light-status-bar flag
 * is set or cleared. Any exception is caught and only logged.
 */
package com.qiyukf.unicorn.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import org.slf4j.LoggerFactory;

public final class StatusBarUtils {

    private static short[] encoded;

    public static void setStatusBarColor(final Context activity, @ColorInt final int color) {
        try {
            // A context that is not an Activity throws ClassCastException here, which the catch
            // below turns into a log line.
            final Window window = ((Activity) activity).getWindow();

            final int version = Build.VERSION.SDK_INT;

            // The color set below shows only while the window draws the system bar backgrounds and
            // the translucent status and navigation flags are cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // This replaces the whole visibility value, dropping flags set earlier such as the
            // light-status-bar flag; the branch below adds that flag back only when it is wanted.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.setStatusBarColor(color);


            // Luminance runs from 0 for black to 1 for white, and 0.5 or more counts as a light
            // background.
            double brightness = ColorUtils.calculateLuminance(color);
            //判断是否需要修改状态栏文字颜色
            boolean invert = brightness >= 0.5;

            if (version >= Build.VERSION_CODES.M) {
                // 6.0以上根据背景亮度切换状态栏文字颜色
                final View decor = window.getDecorView();
                int oldVis = decor.getSystemUiVisibility();
                if (invert) {
                    // The light-status-bar flag gives dark icons that stay readable on a light
                    // color. For example, white sets the flag and black clears it.
                    decor.setSystemUiVisibility(oldVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decor.setSystemUiVisibility(oldVis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } catch (Throwable t) {
            // The logger name and the message are both decoded from the table.
            LoggerFactory.getLogger(decode(0, 14, 7649)).info(decode(14, 43, 3391));
        }
    }

    private static void initEncoded() {
        encoded = new short[]{7602, 7573, 7552, 7573, 7572, 7570, 7587, 7552, 7571, 7604, 7573, 7560, 7565, 7570, 3436, 3403, 3422,
                3403, 3402, 3404, 3453, 3422, 3405, 3434, 3403, 3414, 3411, 3404, 3359, 3404, 3418, 3403, 3452, 3408, 3411, 3408,
                3405, 3359, 3418, 3405, 3405, 3408, 3405};
    }

    static {
        initEncoded();
    }

    // XOR-decodes a slice of the encoded string table
    private static String decode(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(chars);
    }
}
