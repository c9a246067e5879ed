package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.Size;

/**
 * Matrices between an image's coordinates and the normalized space (-1, -1) to (1, 1).
 */
public final class TransformMatrices {
    private static final RectF NORMALIZED_RECT = new RectF(-1, -1, 1, 1);

    private TransformMatrices() {
    }

    /** Maps the normalized space onto the rectangle. */
    public static Matrix matrixForRect(Rect rect) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(NORMALIZED_RECT, new RectF(rect), Matrix.ScaleToFit.FILL);
        return matrix;
    }

    /** The size of the rectangle. */
    public static Size boundsOf(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    /**
     * Turns an image of the stored size upright as its EXIF orientation says: flips and
     * rotations are done in the normalized space, then mapped back (width and height swap for
     * the orientations turned by 90 or 270 degrees).
     */
    public static Matrix orientationMatrix(int exifOrientation, int width, int height) {
        Matrix matrix = new Matrix();
        RectF rect = new RectF(0, 0, width, height);
        matrix.setRectToRect(rect, NORMALIZED_RECT, Matrix.ScaleToFit.FILL);
        boolean swapped = false;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postScale(-1, 1);
                matrix.postRotate(270);
                swapped = true;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                swapped = true;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postScale(-1, 1);
                matrix.postRotate(90);
                swapped = true;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                swapped = true;
                break;
            default:
                break;
        }
        Matrix restore = new Matrix();
        restore.setRectToRect(NORMALIZED_RECT, swapped ? new RectF(0, 0, height, width) : rect,
                Matrix.ScaleToFit.FILL);
        matrix.postConcat(restore);
        return matrix;
    }
}
