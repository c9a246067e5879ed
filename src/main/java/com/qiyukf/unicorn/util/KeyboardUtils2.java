/*
 * Shows and hides the soft keyboard through the InputMethodManager system service. The three hide
 * overloads differ only in where the window token comes from: the activity's focused view, a given
 * view, or a fragment's host activity. showKeyboardDelayed focuses the view at once and asks for
 * the keyboard after a delay. The service name is decoded from the table at the bottom on every
 * call.
 */
package com.qiyukf.unicorn.util;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public final class KeyboardUtils2 {

    public static void hideKeyboard(final Activity activity) {
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(decode(0, 12, 5313));
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm
                = (InputMethodManager) view.getContext().getSystemService(decode(12, 24, 5331));
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboardDelayed(final View view, long delayTime) {
        if (view == null) {
            return;
        }
        // Focus is taken immediately so that the view is already the input target when the delayed
        // showKeyboard runs.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(view);
            }
        }, delayTime);
    }

    public static void hideKeyboard(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // A detached fragment gives a null activity, which the Activity overload ignores.
        hideKeyboard(fragment.getActivity());
    }

    private static void showKeyboard(View view) {
        InputMethodManager imm
                = (InputMethodManager) view.getContext().getSystemService(decode(24, 36, 7173));
        // Flags of 0 ask for an ordinary, non-forced show.
        imm.showSoftInput(view, 0);
    }

    private static void initEncoded() {
        encoded = new short[]{
                5288, 5295, 5297, 5300, 5301, 5278, 5292, 5284, 5301, 5289, 5294, 5285,
                5306, 5309, 5283, 5286, 5287, 5260, 5310, 5302, 5287, 5307, 5308, 5303,
                7276, 7275, 7285, 7280, 7281, 7258, 7272, 7264, 7281, 7277, 7274, 7265};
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

    private static short[] encoded;
}
