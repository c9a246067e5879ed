/*
 * A link-styled span that reports a click with its item list and position to a listener set later.
 */
package com.qiyukf.unicorn.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qiyukf.unicorn.util.html.ListSpanClickListener;

import java.util.List;

public final class ClickableListSpan extends ClickableSpan {

    private List<String> items;
    private ListSpanClickListener listener;
    private Context context;
    private int position;

    public ClickableListSpan(Context context, List<String> items, int position) {
        this.context = context;
        this.items = items;
        this.position = position;
    }

    public final void setListener(ListSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until setListener has been called.
        if (listener != null) {
            listener.onClick(context, items, position);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Uses the paint's link color but drops the underline that ClickableSpan draws by default.
        textPaint.setColor(textPaint.linkColor);
        textPaint.setUnderlineText(false);
    }
}
