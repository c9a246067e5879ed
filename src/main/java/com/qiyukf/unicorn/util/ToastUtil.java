package com.qiyukf.unicorn.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qiyukf.unicorn.Unicorn2;

/**
 * Short toasts on the main thread with the SDK's context; nothing is shown before the SDK has a
 * context.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToast(final String text) {
        final Context context = Unicorn2.getContext();
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(int resId) {
        Context context = Unicorn2.getContext();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showText(String text) {
        showToast(text);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }
}
