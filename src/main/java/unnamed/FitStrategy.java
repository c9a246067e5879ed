package unnamed;

import android.graphics.RectF;

/** One way of fitting a zoomed picture to its view (RectFitStrategies): the fitted sizes, whether the pan bounds need trimming, and the trim. */
public interface FitStrategy {
    FitBounds computeFit(float scaleFactor, float minScaleFactor, float maxScaleFactor,
                         float newVisibleWidth, float newVisibleHeight, float newImageWidth, float newImageHeight);

    boolean needsAdjustment(FitBounds fitBounds);

    void adjustBounds(RectF translatableBound, float scale, FitBounds fitBounds);
}
