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

    /** The size, inset and direction are set by the caller here, so there is nothing to check yet. */
    @Override
    public void validate() {
    }
}
