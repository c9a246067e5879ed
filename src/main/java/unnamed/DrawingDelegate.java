package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a progress indicator's track and indicator for the drawable it is registered with, by the
 * indicator's spec.
 */
public abstract class DrawingDelegate<S extends ProgressIndicatorSpecBase> {
    public S spec;
    public VisibilityAnimatedDrawable drawable;

    public DrawingDelegate(S spec) {
        this.spec = spec;
    }

    public void registerDrawable(VisibilityAnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    /** Moves and clips the canvas to the indicator's bounds; the fraction scales the thickness. */
    public abstract void adjustCanvas(Canvas canvas, float trackThicknessFraction);

    public abstract void drawIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color);

    public abstract void drawTrack(Canvas canvas, Paint paint);

    public abstract int getPreferredWidth();

    public abstract int getPreferredHeight();
}
