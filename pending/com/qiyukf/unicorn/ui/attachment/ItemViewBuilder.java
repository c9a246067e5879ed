/*
 * Adds one card field to a parent view group, either as an image loaded asynchronously or as a
 * styled text view. addItemView picks the branch by comparing the field type with a decoded name.
 * Image width is capped at a share of the available width. Text gets colour, size, alignment, a
 * line limit and bit-flag styles. computeGravity maps the field's align string to START, CENTER or
 * END, and the image load callback reaches the same mapping through getGravity.
 */
package com.qiyukf.unicorn.ui.attachment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.h.attach.template.CardLayout;
import com.qiyukf.unicorn.util.ScreenUtils;

import unnamed.n31;
import unnamed.qx5;

public final class ItemViewBuilder {

    private static short[] ENCODED = {6381, 6377, 6373, 6371, 6369, 1409, 4069, 4094, 4080, 4095, 4067, 3711, 3702,
            3701, 3687, 1327, 1321, 1314, 1336, 1321, 1342};

    // Builds a string from ENCODED[start, end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        // Requires 0 <= start <= end <= ENCODED.length; the result has end - start chars.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Public entry so that image items, set up in the load callback, and text items share one
     * alignment mapping.
     */
    public static int getGravity(CardLayout.Field field) {
        return computeGravity(field);
    }

    public static void addItemView(final CardLayout.Field field, ViewGroup parent, int maxLines,
                                   boolean simpleStyle) {
        String type = field.getType();
        if (TextUtils.equals(decode(0, 5, 6276), type)) {
            // The available width is split by maxLines. For example, a 1080 px width with 24 px
            // padding on each side and maxLines 2 gives (1080 - 48) / 2 = 516 px. With maxLines 0
            // the float division gives infinity, so the later min keeps the scaled bitmap width.
            final float width = ((simpleStyle ? parent.getResources().getDimension(R.dimen.ysf_ui_card_simple_max_width)
                    : ScreenUtils.getScreenWidth())
                    - parent.getPaddingLeft() - parent.getPaddingRight()) / maxLines;

            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.ysf_attachment_card_item_image,
                    parent, false);
            final ImageView imageView = (ImageView) item.findViewById(R.id.ysf_attach_card_image_item);
            // The view is attached before the load finishes so it keeps its place among the
            // parent's children; its width and gravity are set later in the callback.
            parent.addView(item);

            ImageHelper.loadBitmap(field.getContent(), new ImageLoaderListener() {
                @Override
                public final void onLoadComplete(@qx5 Bitmap bitmap) {
                    float density = imageView.getResources().getDisplayMetrics().density;
                    // The bitmap width is scaled by screen density and capped at the computed
                    // width; a 300 px bitmap at density 2.0 gives 600, capped to 516.
                    int destWidth = (int) Math.min(bitmap.getWidth() * density, width);
                    imageView.setImageBitmap(bitmap);

                    // The cast assumes the image view sits in a FrameLayout; other layout params
                    // types throw ClassCastException.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = destWidth;
                    params.gravity = getGravity(field);
                    imageView.setLayoutParams(params);
                }

                // A failed load leaves the inflated image view without a bitmap and with its
                // inflated size.
                @Override
                public final void onLoadFailed(Throwable e) {
                }
            });
        } else {
            TextView item = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.ysf_attachment_card_item_text,
                    parent, false);
            parent.addView(item);
            item.setText(field.getContent());
            item.setTextColor(parseColor(field));
            item.setTextSize(simpleStyle ? 14f : 16f);
            item.setGravity(computeGravity(field));
            // Style values are bit flags tested independently, so style 3 is both bold and
            // slanted; bit 8 limits the text to one line, otherwise three.
            item.setMaxLines(field.hasStyle(8) ? 1 : 3);

            TextPaint paint = item.getPaint();
            if (field.hasStyle(1)) {
                paint.setFakeBoldText(true);
            }
            if (field.hasStyle(2)) {
                if (!TextUtils.isEmpty(field.getContent())) {
                    // For bit 2, a one-character decoded suffix is appended to non-empty content
                    // only, and the paint is skewed by -0.2 whether or not content is empty.
                    item.setText(field.getContent().concat(decode(5, 6, 1441)));
                }
                paint.setTextSkewX(-0.2f);
            }
            if (field.hasStyle(4)) {
                paint.setUnderlineText(true);
            }
        }
    }

    @n31
    private static int parseColor(CardLayout.Field field) {
        // Any exception while parsing the colour string, such as IllegalArgumentException for an
        // unknown colour, yields black instead of propagating.
        try {
            return Color.parseColor(field.getColor());
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    private static int computeGravity(CardLayout.Field field) {
        int c;
        // The align value must be non-null since hashCode is called on it.
        String gravity = field.getAlign();
        // Match on the hash first, then confirm with equals.
        switch (gravity.hashCode()) {
            case -1364013995:
                if (gravity.equals(decode(15, 21, 1356))) {
                    c = 1;
                } else {
                    c = -1;
                }
                break;
            case 3317767:
                if (gravity.equals(decode(11, 15, 3603))) {
                    c = 2;
                } else {
                    c = -1;
                }
                break;
            case 108511772:
                if (gravity.equals(decode(6, 11, 3991))) {
                    c = 0;
                } else {
                    c = -1;
                }
                break;
            default:
                c = -1;
                break;
        }
        // c of 0 gives END and 1 gives CENTER; both 2 and the unmatched -1 fall to START, so the
        // case-2 name ends up aligned like an unknown value.
        switch (c) {
            case 0:
                return Gravity.END;
            case 1:
                return Gravity.CENTER;
            default:
                return Gravity.START;
        }
    }
}
