package com.tencent.smtt.sdk.ui.dialog.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

/** A button with rounded corners filled with one colour (greyed while disabled). */
public class RoundedButton extends Button {
    private final GradientDrawable background = new GradientDrawable();
    private final int color;

    public RoundedButton(Context context, int cornerRadius, int color) {
        super(context);
        this.color = color;
        background.setCornerRadius(cornerRadius);
        background.setColor(color);
        setBackground(background);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        background.setColor(enabled ? color : 0xFFCCCCCC);
    }
}
