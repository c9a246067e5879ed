package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LayoutDirection;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Calculates the crop rectangles based on the sensor rectangle, output rotation, and relative
 * aspect ratios.
 *
 * <p>It does 2 steps. First it deducts the crop rects, which are the intersection of all the
 * use case rects based on their aspect ratios.
 *
 * <p>Then, it fits the shrunk rect to the view port based on the given {@code scaleType}.
 *
 * <p>After the fitting step, all the use case crop rects are adjusted by this "fitting
 * matrix".
 */
public class CropRectCalculator {

    /**
     * Calculates crop rectangles for each {@link UseCase}.
     *
     * @param fullSensorRect        the full sensor rectangle.
     * @param isFrontCamera         whether the camera is front facing.
     * @param viewPortAspectRatio   the aspect ratio of the view port.
     * @param outputRotationDegrees the rotation of the output in degrees.
     * @param scaleType             the scale type of the view port.
     * @param layoutDirection       the {@link LayoutDirection} of the view port.
     * @param useCaseSizes          the {@link Size} of each use case.
     */
    @NonNull
    public static Map<UseCase, Rect> calculateCropRects(
            @NonNull Rect fullSensorRect,
            boolean isFrontCamera,
            @NonNull Rational viewPortAspectRatio,
            @IntRange(from = 0, to = 359) int outputRotationDegrees,
            int scaleType,
            int layoutDirection,
            @NonNull Map<UseCase, Size> useCaseSizes) {

        // Width and height must both be positive, since an empty sensor rect leaves nothing to fit
        // the use case images into.
        Assertions2.checkArgument(fullSensorRect.width() > 0 && fullSensorRect.height() > 0, decodeString(0, 58, 5658));

        RectF fullSensorRectF = new RectF(fullSensorRect);

        // Deducts crop rect based on use case aspect ratio. The result is shrunk-down
        // fullSensorRect.

        Map<UseCase, Matrix> transformationMatrixMap = new HashMap<>();
        // Starts as the whole sensor rect, so each use case can only shrink it. If useCaseSizes is
        // empty, nothing is cropped and the result is an empty map.
        RectF intersection = new RectF(fullSensorRect);

        for (Map.Entry<UseCase, Size> entry : useCaseSizes.entrySet()) {
            Matrix matrix = new Matrix();
            RectF imageRectF = new RectF(0, 0, entry.getValue().getWidth(), entry.getValue().getHeight());

            // CENTER keeps the image aspect ratio and centers it inside the sensor. For a
            // 4000x3000 sensor and a 1920x1080 image, the scale is 4000/1920, about 2.083, giving
            // (0, 375, 4000, 2625).
            matrix.setRectToRect(imageRectF, fullSensorRectF, Matrix.ScaleToFit.CENTER);
            transformationMatrixMap.put(entry.getKey(), matrix);

            RectF copy = new RectF();
            matrix.mapRect(copy, imageRectF);
            // Every mapped rect is centered in the same sensor rect, so they share that center and
            // the intersection narrows toward the tightest common area.
            intersection.intersect(copy);
        }

        // Fits the shrunk down fullSensorRect to view port.

        RectF croppingRect = fitToViewPort(
                intersection,
                AspectRatioUtil.getRotatedAspectRatio(outputRotationDegrees, viewPortAspectRatio),
                scaleType,
                isFrontCamera,
                layoutDirection,
                outputRotationDegrees);

        // Transforms cropping rect back to sensor coordinates to extract each use case's crop
        // rect.

        Map<UseCase, Rect> result = new HashMap<>();
        // These two objects are reused for every entry. This is allowed because mapRect overwrites
        // the output and a new Rect is created for each use case.
        RectF useCaseCropRect = new RectF();
        Matrix inverseTransform = new Matrix();

        for (Map.Entry<UseCase, Matrix> entry : transformationMatrixMap.entrySet()) {
            // This maps the cropping rect from sensor coordinates back into the use case's own
            // image coordinates.
            entry.getValue().invert(inverseTransform);
            inverseTransform.mapRect(useCaseCropRect, croppingRect);

            Rect useCaseCropRectInt = new Rect();
            // Edges are rounded to the nearest integer, so each use case's crop can differ from
            // the float rect by up to half a pixel.
            useCaseCropRect.round(useCaseCropRectInt);

            result.put(entry.getKey(), useCaseCropRectInt);
        }
        return result;
    }

    /**
     * Transforms crop rect when the rectangle they are pointing to are flipped or rotated.
     *
     * <p>{@code isMirrored} and {@code rotationDegrees} together determine how the frame of the
     * given rectangles changed.
     *
     * @param isMirrored      Whether the crop rect container is flipped.
     * @param rotationDegrees The rotation of the container relative to the crop rectangle.
     * @param containerRect   The container rectangle.
     * @param cropRect        The crop rectangle to transform.
     */
    public static RectF transformCropRect(
            boolean isMirrored,
            @IntRange(from = 0, to = 359) int rotationDegrees,
            RectF containerRect,
            RectF cropRect) {
        // Mirroring and rotation combine, so the same flip comes from two pairs. For example, 90
        // degrees mirrored needs no change, and 270 degrees unmirrored needs only a horizontal
        // flip.
        if ((rotationDegrees == 0 && !isMirrored)
                || (rotationDegrees == 90 && isMirrored)) {
            return cropRect;
        } else if ((rotationDegrees == 0 && isMirrored)
                || (rotationDegrees == 270 && !isMirrored)) {
            return mirrorHorizontally(cropRect, containerRect.centerX());
        } else if ((rotationDegrees == 90 && !isMirrored)
                || (rotationDegrees == 180 && isMirrored)) {
            return mirrorVertically(cropRect, containerRect.centerY());
        } else if ((rotationDegrees == 180 && !isMirrored)
                || (rotationDegrees == 270 && isMirrored)) {
            return mirrorHorizontally(
                    mirrorVertically(cropRect, containerRect.centerY()), containerRect.centerX());
        } else {
            // Only 0, 90, 180 and 270 are accepted. Any other angle throws, even though the
            // annotation allows 0 to 359.
            throw new IllegalArgumentException(decodeString(58, 85, 8062) + isMirrored + decodeString(85, 95, 5273) + rotationDegrees);
        }
    }

    /**
     * Flips an AABB horizontally.
     *
     * @param original  the AABB to flip.
     * @param flipLineX the mirror line along the x axis.
     */
    public static RectF mirrorHorizontally(RectF original, float flipLineX) {
        // Left and right are swapped when mirrored, so the result still has left <= right.
        return new RectF(
                mirrorX(original.right, flipLineX),
                original.top,
                mirrorX(original.left, flipLineX),
                original.bottom);
    }

    /**
     * Flips an AABB vertically.
     *
     * @param original  the AABB to flip.
     * @param flipLineY the mirror line along the y axis.
     */
    public static RectF mirrorVertically(RectF original, float flipLineY) {
        // Top and bottom are swapped when mirrored, so the result still has top <= bottom.
        return new RectF(
                original.left,
                mirrorY(original.bottom, flipLineY),
                original.right,
                mirrorY(original.top, flipLineY));
    }

    /**
     * Returns the X coordinate mirrored horizontally.
     *
     * @param x         the X coordinate to transform.
     * @param flipLineX the mirror line along the x axis.
     */
    public static float mirrorX(float x, float flipLineX) {
        // This computes 2 * flipLineX - x. For example, x = 10 about a line at 50 gives 90.
        return flipLineX + flipLineX - x;
    }

    /**
     * Returns the Y coordinate mirrored vertically.
     *
     * @param y         the Y coordinate to transform.
     * @param flipLineY the mirror line along the y axis.
     */
    public static float mirrorY(float y, float flipLineY) {
        return flipLineY + flipLineY - y;
    }

    /**
     * Fits a rectangle to the container with matrix controlled by the scale type.
     *
     * @param fittingRect          The rectangle expecting to fit the container.
     * @param containerAspectRatio The aspect ratio of the container.
     * @param scaleType            The scale type.
     * @param isFrontCamera        Whether the camera is front facing.
     * @param layoutDirection      The {@link LayoutDirection} of the container.
     * @param rotationDegrees      The rotation of the container in degrees.
     */
    @SuppressLint("SwitchIntDef")
    @NonNull
    public static RectF fitToViewPort(
            @NonNull RectF fittingRect,
            @NonNull Rational containerAspectRatio,
            int scaleType,
            boolean isFrontCamera,
            int layoutDirection,
            @IntRange(from = 0, to = 359) int rotationDegrees) {
        // Trivial case: scale type 3 keeps the rectangle as is.
        if (scaleType == 3) {
            // The rectangle is returned as is, with no fitting, mirroring or rotation adjustment.
            return fittingRect;
        }

        // Constructs a fitting matrix.
        Matrix matrix = new Matrix();
        // Only the ratio of this rect matters, because setRectToRect rescales it. For a 16:9
        // container the rect is 16x9.
        RectF containerRect = new RectF(0, 0, containerAspectRatio.getNumerator(), containerAspectRatio.getDenominator());

        // 0 aligns to the start, 1 centers, 2 aligns to the end.
        switch (scaleType) {
            case 1:
                // Maps the container into fittingRect, giving the largest rect of the container's
                // ratio inside it. For 16x9 into 4000x3000, the scale is 250 and the result is (0,
                // 375, 4000, 2625).
                matrix.setRectToRect(containerRect, fittingRect, Matrix.ScaleToFit.CENTER);
                break;
            case 0:
                // START aligns to the top-left in the fitting rect's own frame. The later mirror
                // step decides which edge that is on screen.
                matrix.setRectToRect(containerRect, fittingRect, Matrix.ScaleToFit.START);
                break;
            case 2:
                // END aligns to the bottom-right before mirroring, the same way START aligns to
                // the top-left.
                matrix.setRectToRect(containerRect, fittingRect, Matrix.ScaleToFit.END);
                break;
            default:
                // Any scale type other than 0, 1, 2 or 3 throws.
                throw new IllegalStateException(decodeString(95, 118, 1257) + scaleType);
        }

        // Applies the fitting matrix.
        RectF afterFitting = new RectF();
        matrix.mapRect(afterFitting, containerRect);

        // Mirror if needed.
        boolean mirroring = isMirroredLayout(isFrontCamera, layoutDirection);
        // fittingRect is the container, so the flips happen about its center.
        return transformCropRect(mirroring, rotationDegrees, fittingRect, afterFitting);
    }

    /**
     * Returns {@code true} if the layout should be mirrored: either the camera is front facing
     * or the layout direction is right to left, but not both.
     */
    public static boolean isMirroredLayout(boolean isFrontCamera, int layoutDirection) {
        boolean defaultDirectionIsRtl = layoutDirection == LayoutDirection.RTL;
        // A front camera in an RTL layout cancels out, so the result is not mirrored.
        return isFrontCamera ^ defaultDirectionIsRtl;
    }

    private static short[] encodedShorts = {5721, 5755, 5748, 5748, 5749, 5742, 5690, 5753, 5749, 5751, 5738, 5743, 5742, 5759, 5690, 5740, 5747, 5759, 5741, 5738, 5749, 5736, 5742, 5690, 5753, 5736, 5749, 5738, 5690, 5736, 5759, 5753, 5742, 5737, 5690, 5728, 5759, 5736, 5749, 5690, 5737, 5747, 5728, 5759, 5758, 5690, 5737, 5759, 5748, 5737, 5749, 5736, 5690, 5736, 5759, 5753, 5742, 5684, 7991, 7952, 7944, 7967, 7954, 7959, 7962, 8030, 7967, 7948, 7961, 7947, 7955, 7963, 7952, 7946, 8004, 8030, 7955, 7959, 7948, 7948, 7953, 7948, 7963, 7962, 8030, 5305, 5355, 5366, 5357, 5368, 5357, 5360, 5366, 5367, 5305, 1212, 1159, 1164, 1169, 1177, 1164, 1162, 1181, 1164, 1165, 1225, 1178, 1162, 1160, 1157, 1164, 1225, 1181, 1168, 1177, 1164, 1235, 1225};

    /**
     * Each char in [start, end) is the stored short XORed with key. Only the low 16 bits are kept
     * by the cast.
     */
    private static String decodeString(int start, int end, int key) {

        char[] charArray = new char[end - start];

        for (int i = 0; i < end - start; i++) {

            int keyi = encodedShorts[start + i] ^ key;

            charArray[i] = (char) keyi;
        }

        return new String(charArray);
    }

}
