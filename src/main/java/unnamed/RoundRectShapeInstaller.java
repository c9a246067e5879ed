/*
 * Each releaseResources call replaces the static RoundRectShadowDrawable.roundRectHelper with one
 * that draws through Canvas.drawRoundRect, using cornerRadius for both the x and y radii.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;

@RequiresApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class RoundRectShapeInstaller extends CardViewBaseImpl {

    @Override
    public void releaseResources() {
        RoundRectShadowDrawable.roundRectHelper = new RoundRectShadowDrawable.RoundRectHelper() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }
        };
    }
}
