// Stand-in for androidx.core's ViewPropertyAnimatorCompat: the duration, interpolator and rotation
// calls and start, which go straight to the view's own animator.
package androidx.core.view;

import android.view.View;
import android.view.animation.Interpolator;

public final class ViewPropertyAnimatorCompat {
    private final View view;

    ViewPropertyAnimatorCompat(View view) {
        this.view = view;
    }

    public ViewPropertyAnimatorCompat setDuration(long value) {
        view.animate().setDuration(value);
        return this;
    }

    public ViewPropertyAnimatorCompat setInterpolator(Interpolator value) {
        view.animate().setInterpolator(value);
        return this;
    }

    public ViewPropertyAnimatorCompat rotation(float value) {
        view.animate().rotation(value);
        return this;
    }

    public void start() {
        view.animate().start();
    }
}
