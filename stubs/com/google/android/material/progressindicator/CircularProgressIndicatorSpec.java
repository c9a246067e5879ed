// Stand-in for material's CircularProgressIndicatorSpec: the circular indicator's size, inset and
// direction on top of the shared attributes (unnamed.ProgressIndicatorSpecBase reads those).
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressIndicatorSpecBase;

public final class CircularProgressIndicatorSpec extends ProgressIndicatorSpecBase {
    public int indicatorSize;
    public int indicatorInset;
    public int indicatorDirection;

    public CircularProgressIndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        validate();
    }

    @Override
    public void validate() {
        if (indicatorSize < trackThickness * 2) {
            throw new IllegalArgumentException("indicatorSize < 2 * trackThickness");
        }
    }
}
