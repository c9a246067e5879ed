/*
 * Holds four corner points of a region in a BitMatrix, plus whole-number extents derived from
 * them. The main constructor accepts one missing side and rebuilds it on the matching image edge.
 * merge joins the left corners of one box with the right corners of another. expand moves the top
 * and bottom corners of one side vertically, clamped to the image. Every operation returns a new
 * box, and its extents are recomputed by the constructor from the new corners.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.NotFoundException;
import com.huawei.hms.scankit.aiscan.common.ScanPoint;

final class BoundingBox {
    private final BitMatrix image;
    private final ScanPoint topLeft;
    private final ScanPoint bottomLeft;
    private final ScanPoint topRight;
    private final ScanPoint bottomRight;
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;

    /**
     * Copy constructor: shares the same image and corner objects, and copies the extents rather
     * than recomputing them.
     */
    public BoundingBox(BoundingBox boundingBox) {
        this.image = boundingBox.image;
        this.topLeft = boundingBox.getTopLeft();
        this.bottomLeft = boundingBox.getBottomLeft();
        this.topRight = boundingBox.getTopRight();
        this.bottomRight = boundingBox.getBottomRight();
        this.minX = boundingBox.getMinX();
        this.maxX = boundingBox.getMaxX();
        this.minY = boundingBox.getMinY();
        this.maxY = boundingBox.getMaxY();
    }

    public BoundingBox(BitMatrix image, ScanPoint topLeft, ScanPoint bottomLeft,
                       ScanPoint topRight,
                       ScanPoint bottomRight)
            throws NotFoundException {
        // A side counts as missing if either of its two corners is null. Only when both sides are
        // missing is NotFoundException thrown.
        boolean leftNull = topLeft == null || bottomLeft == null;
        boolean rightNull = topRight == null || bottomRight == null;
        if (leftNull && rightNull) {
            throw NotFoundException.getInstance();
        }
        // A missing side is placed on the matching image edge.
        if (leftNull) {
            // Left side missing: x is set to 0 and y is copied from the right corners, so topRight
            // (120, 30) gives topLeft (0, 30).
            topLeft = new ScanPoint(0.0F, topRight.getY());
            bottomLeft = new ScanPoint(0.0F, bottomRight.getY());
        } else if (rightNull) {
            // Right side missing: x is set to the last column, so an image 200 wide gives x = 199,
            // with y taken from the left corners.
            topRight = new ScanPoint(image.getWidth() - 1, topLeft.getY());
            bottomRight = new ScanPoint(image.getWidth() - 1, bottomLeft.getY());
        }

        this.image = image;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        // Float coordinates are truncated by the int cast. minX comes from the left corners, maxX
        // from the right, minY from the top and maxY from the bottom; left x values 10.7 and 12.2
        // give minX = 10.
        this.minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
        this.maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
        this.minY = (int) Math.min(topLeft.getY(), topRight.getY());
        this.maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
    }

    /**
     * If either box is null the other is returned as is. Otherwise the result uses first's image
     * and left corners with second's right corners, and its extents are rebuilt.
     */
    public static BoundingBox merge(BoundingBox first, BoundingBox second) throws NotFoundException {
        if (first == null) {
            return second;
        }
        return second == null ? first : new BoundingBox(first.image, first.topLeft, first.bottomLeft, second.topRight, second.bottomRight);
    }

    public ScanPoint getBottomLeft() {
        return this.bottomLeft;
    }

    /**
     * searchTop selects the column to move: true moves the left corners and false moves the right
     * corners. An amount of zero or less leaves that corner unchanged.
     */
    public BoundingBox expand(int topExpand, int bottomExpand, boolean searchTop) throws NotFoundException {
        ScanPoint newTopLeft = this.topLeft;
        ScanPoint newBottomLeft = this.bottomLeft;
        ScanPoint newTopRight = this.topRight;
        ScanPoint newBottomRight = this.bottomRight;

        int expandedY;
        ScanPoint expandedRight;
        ScanPoint expandedLeft;
        if (topExpand > 0) {
            expandedLeft = searchTop ? newTopLeft : newTopRight;
            // y is truncated before subtracting, then clamped at 0; y = 5.0 with topExpand = 8
            // gives -3, clamped to 0.
            expandedY = (int) expandedLeft.getY() - topExpand;
            if (expandedY < 0) {
                expandedY = 0;
            }

            // Only y changes; the moved corner keeps the original x.
            expandedRight = new ScanPoint(expandedLeft.getX(), expandedY);
            if (searchTop) {
                newTopLeft = expandedRight;
            } else {
                newTopRight = expandedRight;
            }
        }

        if (bottomExpand > 0) {
            expandedLeft = searchTop ? this.bottomLeft : this.bottomRight;
            expandedY = (int) expandedLeft.getY() + bottomExpand;
            // Clamps to the last row; height 100, y = 95 and bottomExpand = 10 give 105, clamped
            // to 99.
            if (expandedY >= this.image.getHeight()) {
                expandedY = this.image.getHeight() - 1;
            }

            expandedRight = new ScanPoint(expandedLeft.getX(), expandedY);
            if (searchTop) {
                newBottomLeft = expandedRight;
            } else {
                newBottomRight = expandedRight;
            }
        }

        // All four corners here are non-null, so the constructor skips its missing-side branch and
        // only recomputes the extents.
        return new BoundingBox(this.image, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
    }

    public ScanPoint getBottomRight() {
        return this.bottomRight;
    }

    public int getMaxX() {
        return this.maxX;
    }

    public int getMaxY() {
        return this.maxY;
    }

    public int getMinX() {
        return this.minX;
    }

    public int getMinY() {
        return this.minY;
    }

    public ScanPoint getTopLeft() {
        return this.topLeft;
    }

    public ScanPoint getTopRight() {
        return this.topRight;
    }
}
