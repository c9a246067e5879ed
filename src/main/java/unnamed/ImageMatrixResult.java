package unnamed;

import android.graphics.Matrix;
import android.util.Size;

/**
 * How an output's coordinates relate to the normalized space (-1, -1) to (1, 1): the matrix maps
 * normalized coordinates to the output's, whose view port has the given size.
 */
@TransformApi
public final class ImageMatrixResult {
    public final Matrix matrix;
    public final Size viewPortSize;

    public ImageMatrixResult(Matrix matrix, Size viewPortSize) {
        this.matrix = matrix;
        this.viewPortSize = viewPortSize;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Size getViewPortSize() {
        return viewPortSize;
    }
}
