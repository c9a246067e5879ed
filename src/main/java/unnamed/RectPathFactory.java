/*
 * Declares three operations, available from API level 21: building an Outline from per-corner
 * radii and a stroke width, applying a radius to a rectangle's outline, and testing whether an
 * Outline is empty.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface RectPathFactory {
    Outline createShape(float width, float height, float topLeftRadius, float topRightRadius, float bottomRightRadius,
            float bottomLeftRadius, float strokeWidth);

    void applyOutline(RectF rect, float radius, Outline outline);

    boolean isEmpty(Outline outline);
}
