// Stand-in for com.afollestad.materialdialogs.color.CircleView (material-dialogs commons, an AAR): a
// view drawn as a filled circle in the colour set as its background colour.
package com.afollestad.materialdialogs.color;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    private int color;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.color = color;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
    }

    public int getColor() {
        return color;
    }
}
