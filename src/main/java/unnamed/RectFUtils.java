/*
 * Converts a RectF to flat point arrays that alternate x and y, and measures such arrays. The
 * corner layout from cornerPoints is the one segmentLengths assumes.
 */
package unnamed;

import android.graphics.RectF;

public class RectFUtils {

  public static float[] centerPoint(RectF rectF) {
    return new float[] {rectF.centerX(), rectF.centerY()};
  }

  /**
   * Order is top-left, top-right, bottom-right, bottom-left.
   */
  public static float[] cornerPoints(RectF rectF) {
    return new float[] {
      rectF.left, rectF.top,
      rectF.right, rectF.top,
      rectF.right, rectF.bottom,
      rectF.left, rectF.bottom
    }; // 8 points
  }

  /**
   * Needs at least six floats and measures edge 0-1, then edge 1-2. For cornerPoints output this
   * gives the width, then the height.
   */
  public static float[] segmentLengths(float[] polygonPoints) {
    return new float[] {(float) (Math.sqrt(
            Math.pow(polygonPoints[0] - polygonPoints[2], 2) +
                    Math.pow(polygonPoints[1] - polygonPoints[3], 2))),
                        (float) Math.sqrt(
                                Math.pow(polygonPoints[2] - polygonPoints[4], 2) +
                                        Math.pow(polygonPoints[3] - polygonPoints[5], 2))};
  }

  public static RectF boundingRect(float[] polygonPoints) {
    // Infinite starting bounds let the first point set all four edges. A trailing unpaired float
    // is skipped, and each coordinate is rounded first, so x 3.14 becomes Math.round(31.4) = 31,
    // i.e. 3.1.
    RectF rect = new RectF(
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY);
    for (int i = 1; i < polygonPoints.length; i+=2) {
      // Coordinates are rounded to one decimal place.
      float x = Math.round(polygonPoints[i-1] * 10.0F) / 10.0F;
      float y = Math.round(polygonPoints[i] * 10.0F) / 10.0F;
      rect.left = Math.min(rect.left, x);
      rect.top = Math.min(rect.top, y);
      rect.right = Math.max(rect.right, x);
      rect.bottom = Math.max(rect.bottom, y);
    }
    rect.sort();
    return rect;
  }
}
