// Stand-in for material's LinearProgressIndicatorSpec: the linear indicator's spec on top of the
// shared attributes (unnamed.ProgressIndicatorSpecBase reads those).
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressIndicatorSpecBase;

public final class LinearProgressIndicatorSpec extends ProgressIndicatorSpecBase {
    public int indicatorDirection;

    public LinearProgressIndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        validate();
    }

    @Override
    public void validate() {
    }
}
