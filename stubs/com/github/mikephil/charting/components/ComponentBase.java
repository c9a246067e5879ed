// Stand-in for MPAndroidChart's ComponentBase (the base of axes, legend, description, limit lines):
// enabled flag, text colour and size. g = setEnabled, h = setTextColor, i = setTextSize.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public float textSize = 10f;

    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    public void h(int color) {
        this.textColor = color;
    }

    public void i(float size) {
        this.textSize = size;
    }
}
