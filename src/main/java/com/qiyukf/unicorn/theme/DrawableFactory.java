/*
 * Builds state-dependent drawables and colour lists that paint widgets in a theme colour passed as
 * a colour string. Most factories return null for an empty colour, then parse it with
 * Color.parseColor, which throws IllegalArgumentException for unreadable strings. Each
 * StateListDrawable gets one specific state first and the empty state set last. A
 * StateListDrawable draws the first entry whose states match, and the empty set matches anything.
 * That makes it the fallback, so it must stay last. The fixed fill and outline colours come from
 * decodeString.
 */
package com.qiyukf.unicorn.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.util.ScreenUtils;

public final class DrawableFactory {

    /**
     * Holds the fixed colour strings used below; each slice is decoded with its own key at call
     * time.
     */
    private static short[] obfuscatedChars = {3795, 3765, 3777, 3765, 3779, 3765, 3782, 5204, 5169, 5189, 5169, 5189, 5169, 5186, 3509, 3568, 3568, 3568, 3568, 3568, 3568, 9690, 9664, 9664, 9664, 9664, 9664, 9664, 9776, 9814, 9763, 9814, 9763, 9814, 9763, 6856, 6830, 6874, 6830, 6872, 6830, 6877, 8898, 8871, 8915, 8871, 8915, 8871, 8916, 8608, 8645, 8625, 8645, 8624, 8645, 8630};

    // XOR-decodes the slice [start, end) of obfuscatedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * isSendIcon chooses between the send icons and the evaluate selector icons. Only the selected
     * icon is tinted; the unselected one keeps its resource colours. Unlike the other factories
     * there is no empty check, so the colour must parse.
     */
    public static StateListDrawable createIconDrawable(Context context, String color, boolean isSendIcon) {
        Drawable drawable;
        Drawable drawable2;
        if (isSendIcon) {
            drawable = context.getResources().getDrawable(R.drawable.ysf_icon_send_selected);
            drawable2 = context.getResources().getDrawable(R.drawable.ysf_icon_send);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ysf_icon_evaluate_enable_selector);
            drawable2 = context.getResources().getDrawable(R.drawable.ysf_icon_evaluate_disable_selector);
        }
        drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Listed first because the empty set added next would otherwise match the selected state
        // too.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
        stateListDrawable.addState(new int[0], drawable2);
        // Uses the minimum size the state list reports as its bounds, so the drawable can be drawn
        // where no caller sets bounds.
        stateListDrawable.setBounds(0, 0, stateListDrawable.getMinimumWidth(), stateListDrawable.getMinimumHeight());
        return stateListDrawable;
    }

    /**
     * Enabled buttons are filled with the given colour. Disabled ones get a fixed fill and a thin
     * fixed outline. Both looks use 5dp corners.
     */
    public static StateListDrawable createSolidButtonDrawable(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        gradientDrawable2.setColor(Color.parseColor(color));
        // Shape 0 is GradientDrawable.RECTANGLE; the corner radius set next rounds it.
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(ScreenUtils.dpToPx(5.0f));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(decodeString(0, 7, 3824)));
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(5.0f));
        gradientDrawable.setStroke(ScreenUtils.dpToPx(0.5f), Color.parseColor(decodeString(7, 14, 5239)));
        // state_enabled matches only enabled views, so a disabled view falls through to the
        // outlined entry.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, gradientDrawable2);
        stateListDrawable.addState(new int[0], gradientDrawable);
        return stateListDrawable;
    }

    /**
     * Both states share one fixed fill and the caller's radius in dp. Only the outline colour
     * changes: the given colour when selected, a fixed colour otherwise. Example: radius 4 gives
     * both layers ScreenUtils.dpToPx(4) corners.
     */
    public static StateListDrawable createRoundedDrawable(String color, int radius) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Decoded once and reused, so both layers get the same fill.
        String fillColor = decodeString(14, 21, 3478);
        gradientDrawable.setColor(Color.parseColor(fillColor));
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(radius));
        gradientDrawable.setStroke(ScreenUtils.dpToPx(0.5f), Color.parseColor(color));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor(fillColor));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(ScreenUtils.dpToPx(radius));
        gradientDrawable2.setStroke(ScreenUtils.dpToPx(0.5f), Color.parseColor(decodeString(21, 28, 9721)));
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }

    /**
     * Returns null if either colour is empty. The outline uses the given stroke colour in both
     * states; pressing swaps the given fill for a fixed one.
     */
    public static StateListDrawable createPillDrawable(String strokeColor, String fillColor) {
        if (TextUtils.isEmpty(strokeColor) || TextUtils.isEmpty(fillColor)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(fillColor));
        gradientDrawable.setShape(0);
        // A 100dp radius is far above half the height of ordinary buttons, so the short ends come
        // out fully round.
        gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(100.0f));
        gradientDrawable.setStroke(ScreenUtils.dpToPx(1.0f), Color.parseColor(strokeColor));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor(decodeString(28, 35, 9747)));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(ScreenUtils.dpToPx(100.0f));
        gradientDrawable2.setStroke(ScreenUtils.dpToPx(1.0f), Color.parseColor(strokeColor));
        // Pressed comes first so the pressed look wins over the fallback while a finger is down.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable2);
        stateListDrawable.addState(new int[0], gradientDrawable);
        return stateListDrawable;
    }

    /**
     * Selected views get the parsed colour. Every other state gets defaultColor, which is already
     * a colour int and is not parsed.
     */
    public static ColorStateList createColorStateList(String selectedColor, int defaultColor) {
        if (TextUtils.isEmpty(selectedColor)) {
            return null;
        }
        int[][] states = {new int[]{android.R.attr.state_selected}, new int[0]};
        int[] colors = {Color.parseColor(selectedColor), defaultColor};
        return new ColorStateList(states, colors);
    }

    /**
     * Same layout as createSolidButtonDrawable, but with 30dp corners instead of 5dp.
     */
    public static StateListDrawable createRoundedButtonDrawable(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        gradientDrawable2.setColor(Color.parseColor(color));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(ScreenUtils.dpToPx(30.0f));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(decodeString(35, 42, 6891)));
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(30.0f));
        gradientDrawable.setStroke(ScreenUtils.dpToPx(0.5f), Color.parseColor(decodeString(42, 49, 8929)));
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, gradientDrawable2);
        stateListDrawable.addState(new int[0], gradientDrawable);
        return stateListDrawable;
    }

    /**
     * Tags share a fixed fill and 2dp corners. Only a selected tag gets a 1dp outline in the given
     * colour; the default look has no outline.
     */
    public static StateListDrawable createTagDrawable(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        String fillColor = decodeString(49, 56, 8579);
        gradientDrawable.setColor(Color.parseColor(fillColor));
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(2.0f));
        gradientDrawable.setStroke(ScreenUtils.dpToPx(1.0f), Color.parseColor(color));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor(fillColor));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(ScreenUtils.dpToPx(2.0f));
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
        stateListDrawable.addState(new int[0], gradientDrawable2);
        return stateListDrawable;
    }
}
