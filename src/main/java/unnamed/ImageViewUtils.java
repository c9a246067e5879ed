/*
 * Static helpers for a zoomable ImageView: one checks that three zoom levels strictly increase,
 * one extracts the pointer index from a touch action, and two test an ImageView for a drawable or
 * a non-MATRIX scale type. Exception messages are rebuilt by decodeString from cipherTable.
 */
package unnamed;

import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageViewUtils {
  /**
   * This requires minZoom < midZoom < maxZoom strictly, so equal neighbours also throw. For
   * example, (1, 1, 3) fails the first test and (1, 2, 2) fails the second.
   */
  public static void validateZoomLevels(float minZoom, float midZoom, float maxZoom) {
    if (minZoom >= midZoom) {
      throw new IllegalArgumentException(decodeString(97, 194, 9238));
    } else if (midZoom >= maxZoom) {
      throw new IllegalArgumentException(decodeString(0, 97, 2906));
    }
  }

  /**
   * The pointer-index bits are masked out and shifted down. With the platform mask 0xff00 and
   * shift 8, an action of 0x0105 gives index 1.
   */
  public static int getPointerIndex(int action) {
    return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
  }

  public static boolean hasDrawable(ImageView imageView) {
    return null != imageView.getDrawable();
  }

  /**
   * Both null and MATRIX return false, and every other scale type returns true.
   */
  public static boolean isNonMatrixScaleType(final ImageView.ScaleType scaleType) {
    if (null == scaleType)
      return false;

    switch (scaleType) {
      case MATRIX:
        return false;

      default:
        return true;
    }
  }

  /**
   * The table holds two slices, 0 to 97 and 97 to 194, and each is decoded with its own mask into
   * one exception message.
   */
  private static short[] cipherTable = new short[]{ 2839 , 2879 , 2878 , 2867 , 2863 , 2871 , 2938 , 2848 , 2869 , 2869 , 2871 , 2938 , 2866 , 2875 , 2857 , 2938 , 2862 , 2869 , 2938 , 2872 , 2879 , 2938 , 2870 , 2879 , 2857 , 2857 , 2938 , 2862 , 2866 , 2875 , 2868 , 2938 , 2839 , 2875 , 2850 , 2867 , 2871 , 2863 , 2871 , 2938 , 2848 , 2869 , 2869 , 2871 , 2932 , 2938 , 2841 , 2875 , 2870 , 2870 , 2938 , 2857 , 2879 , 2862 , 2839 , 2875 , 2850 , 2867 , 2871 , 2863 , 2871 , 2816 , 2869 , 2869 , 2871 , 2930 , 2931 , 2938 , 2861 , 2867 , 2862 , 2866 , 2938 , 2875 , 2938 , 2871 , 2869 , 2856 , 2879 , 2938 , 2875 , 2858 , 2858 , 2856 , 2869 , 2858 , 2856 , 2867 , 2875 , 2862 , 2879 , 2938 , 2860 , 2875 , 2870 , 2863 , 2879 , 9307 , 9343 , 9336 , 9343 , 9339 , 9315 , 9339 , 9270 , 9324 , 9337 , 9337 , 9339 , 9270 , 9342 , 9335 , 9317 , 9270 , 9314 , 9337 , 9270 , 9332 , 9331 , 9270 , 9338 , 9331 , 9317 , 9317 , 9270 , 9314 , 9342 , 9335 , 9336 , 9270 , 9307 , 9331 , 9330 , 9343 , 9315 , 9339 , 9270 , 9324 , 9337 , 9337 , 9339 , 9272 , 9270 , 9301 , 9335 , 9338 , 9338 , 9270 , 9317 , 9331 , 9314 , 9307 , 9343 , 9336 , 9343 , 9339 , 9315 , 9339 , 9292 , 9337 , 9337 , 9339 , 9278 , 9279 , 9270 , 9313 , 9343 , 9314 , 9342 , 9270 , 9335 , 9270 , 9339 , 9337 , 9316 , 9331 , 9270 , 9335 , 9318 , 9318 , 9316 , 9337 , 9318 , 9316 , 9343 , 9335 , 9314 , 9331 , 9270 , 9312 , 9335 , 9338 , 9315 , 9331 } ;

  // XOR-decodes a slice of the cipher table
  private static String decodeString(int startIndex, int endIndex, int mask) {
	  char[] chars = new char[endIndex - startIndex];
	  for (int i = 0; i < endIndex - startIndex; i++) {
		  chars[i] = (char) (cipherTable[startIndex + i] ^ mask);
	  }
  	return new String(chars);
  }
}
