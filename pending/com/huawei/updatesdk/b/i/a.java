/*
 * Wraps an AlertDialog.Builder for a two-button dialog whose title, message, theme and button
 * labels are set at construction. The builder edits, a(View) and c(), only count before a(c_2)
 * creates and shows the dialog. By contrast, a(int,String), a(OnKeyListener) and a(boolean) act on
 * the created dialog and do nothing before it exists. Clicks, show and dismiss go through
 * listeners that read the b callback and the stored listeners when each event fires, so those may
 * be set before or after showing.
 */
package com.huawei.updatesdk.b.i;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class a {
    private static short[] $ = {7390, 7387, 7384, 7375, 7360, 7412, 7391, 7363, 7362, 7385, 7375, 7412, 7370, 7387,
            7387, 7412, 7375, 7367, 7412, 7384, 7390, 7385, 7374, 7412, 7368, 7370, 7365, 7368, 7374, 7367, 7412, 7375,
            7364, 7388, 7365, 7367, 7364, 7370, 7375, 7886, 7883, 7880, 7903, 7888, 7908, 7896, 7898, 7893, 7896, 7902,
            7895, 2225, 2194, 2176, 2198, 2226, 2207, 2198, 2177, 2183, 2231, 2202, 2194, 2207, 2204, 2196, 2740, 2745,
            2737, 2748, 2751, 2743, 2800, 2740, 2745, 2723, 2749, 2745, 2723, 2723, 2800, 2713, 2748, 2748, 2741, 2743,
            2737, 2748, 2705, 2722, 2743, 2725, 2749, 2741, 2750, 2724, 2709, 2728, 2739, 2741, 2720, 2724, 2745, 2751,
            2750, 133, 136, 151, 136, 133, 132, 147, 639, 604, 590, 600, 636, 593, 600, 591, 585, 633, 596, 604, 593,
            594, 602, 9951, 9924, 9923, 9947, 9868, 9928, 9920, 9931, 9868, 9929, 9950, 9950, 9923, 9950, 9856, 9868,
            9929, 9878, 9868, 4013, 4001, 4000, 4026, 4011, 4022, 4026, 4078, 4083, 4083, 4078, 4000, 4027, 4002, 4002,
            4078, 4001, 4028, 4078, 4015, 4013, 4026, 4007, 4024, 4007, 4026, 4023, 4078, 4007, 4029, 3976, 4007, 4000,
            4007, 4029, 4006, 4007, 4000, 4009};
    private b a_4;
    private Context b;
    private AlertDialog.Builder f;
    private DialogInterface.OnDismissListener h;
    private AlertDialog e;
    private CharSequence d;
    private DialogInterface.OnShowListener g;
    private String c;

    public interface c_2 {
        void a();
    }

    // Decodes an XOR-masked string from the table above.
    private static String $(int start, int end, int key) {
        // Reads the table from start inclusive to end exclusive, XORing each entry with key and
        // keeping the low 16 bits as a char; an end below start throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    public a(Context context, String title, CharSequence message) {
        this.b = context;
        this.c = title;
        this.d = message;
        if (com.huawei.updatesdk.a.a.d.i.c_2.k()) {
            this.f = new AlertDialog.Builder(context);
        } else if ((context.getResources().getConfiguration().uiMode & 48) != 32 || Build.VERSION.SDK_INT < 29) {
            this.f = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        } else {
            // Night mode on Android 10 and later
            this.f = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        }
        this.f.setTitle(this.c);
        // Both labels are string resources looked up by name; the listeners stay null because the
        // real click handling is attached to the buttons in onShow.
        this.f.setPositiveButton(com.huawei.updatesdk.b.h.c_2.c(context, $(0, 39, 7339)), null);
        this.f.setNegativeButton(com.huawei.updatesdk.b.h.c_2.c(context, $(39, 51, 7867)), null);
        this.f.setMessage(this.d);
    }

    public static a a(Context context, String title, CharSequence message) {
        return new a(context, title, message);
    }

    public static b a(a updateDialog) {
        return updateDialog.a_4;
    }

    public static DialogInterface.OnShowListener b(a updateDialog) {
        return updateDialog.g;
    }

    public static DialogInterface.OnDismissListener c(a updateDialog) {
        return updateDialog.h;
    }

    /**
     * After a successful dismiss e is null, so b() reports false and a(c_2) can build a new
     * dialog; if dismiss throws IllegalArgumentException the error is only logged and e keeps its
     * old value.
     */
    public void a() {
        try {
            if (this.e != null) {
                this.e.dismiss();
                this.e = null;
            }
        } catch (IllegalArgumentException ex) {
            com.huawei.updatesdk.a.a.a.b($(51, 66, 2291), $(66, 105, 2768));
        }
    }

    /**
     * Has no effect before a(c_2) has created the dialog, or when getButton returns null for
     * whichButton, a DialogInterface BUTTON_ constant.
     */
    public void a(int whichButton, String text) {
        if (this.e != null) {
            Button but = this.e.getButton(whichButton);
            if (but != null) {
                but.setText(text);
                but.setAllCaps(true);
            }
        }
    }

    public void a(DialogInterface.OnDismissListener dismissListener) {
        this.h = dismissListener;
    }

    public void a(DialogInterface.OnKeyListener onKeyListener) {
        if (this.e != null) {
            this.e.setOnKeyListener(onKeyListener);
        }
    }

    public void a(DialogInterface.OnShowListener showListener) {
        this.g = showListener;
    }

    /**
     * Must run before a(c_2), since it edits the builder that create() reads. The message is
     * cleared so the view replaces it, and when the checked condition holds, an ImageView looked
     * up by resource name inside the view is hidden.
     */
    public void a(View view) {
        if (this.f != null) {
            if (com.huawei.updatesdk.b.h.a.f().a() >= 17 || com.huawei.updatesdk.b.h.a.f().b() > 0) {
                ImageView messageIcon = (ImageView) view.findViewById(com.huawei.updatesdk.b.h.c_2.a(view.getContext(), $(105, 112, 225)));
                if (messageIcon != null) {
                    messageIcon.setVisibility(View.GONE);
                }
            }
            this.f.setMessage(null);
            this.f.setView(view);
        }
    }

    /**
     * callback is only a failure signal: it runs when the context is null or its Activity is
     * finishing, or when creating or showing the dialog throws. The context must be an Activity
     * for the cast below. If a dialog is already showing, nothing happens and callback is not
     * called.
     */
    public void a(final c_2 callback) {
        String strTag = $(112, 127, 573);
        if (this.b == null || ((Activity) this.b).isFinishing()) {
            com.huawei.updatesdk.a.a.a.b(strTag, $(146, 185, 4046));
            if (callback != null) {
                callback.a();
            }
        } else if (!b()) {
            try {
                this.e = this.f.create();
                com.huawei.updatesdk.a.a.d.i.c_2.e().a(this.e.getWindow());
                this.e.setCanceledOnTouchOutside(false);
                this.e.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialog) {
                        AlertDialog mAlertDialog = (AlertDialog) dialog;
                        // -1 is BUTTON_POSITIVE. Setting the button's own OnClickListener replaces
                        // AlertDialog's handler, so a positive click no longer dismisses by
                        // itself; it only calls a() on the b callback.
                        mAlertDialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (a.a(a.this) != null) {
                                    a.a(a.this).a();
                                }
                            }
                        });
                        // -2 is BUTTON_NEGATIVE; it is null when c() removed the negative button
                        // before showing.
                        Button negativeButton = mAlertDialog.getButton(-2);
                        if (negativeButton != null) {
                            negativeButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (a.a(a.this) != null) {
                                        a.a(a.this).b();
                                    }
                                }
                            });
                        }
                        if (a.b(a.this) != null) {
                            a.b(a.this).onShow(dialog);
                        }
                    }
                });
                this.e.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        if (a.c(a.this) != null) {
                            a.c(a.this).onDismiss(dialog);
                        }
                    }
                });
                this.e.show();
                this.e.getButton(-1).requestFocus();
            } catch (Exception ex) {
                if (callback != null) {
                    callback.a();
                }
                com.huawei.updatesdk.a.a.a.a(strTag, $(127, 146, 9900) + ex.toString());
            }
        }
    }

    public void a(b callback1) {
        this.a_4 = callback1;
    }

    public void a(boolean cancelable) {
        if (this.e != null) {
            this.e.setCancelable(cancelable);
        }
    }

    public boolean b() {
        return this.e != null && this.e.isShowing();
    }

    /**
     * Removes the negative button from the builder, so only dialogs created afterwards by a(c_2)
     * lack it.
     */
    public void c() {
        if (this.f != null) {
            this.f.setNegativeButton(null, null);
        }
    }
}
