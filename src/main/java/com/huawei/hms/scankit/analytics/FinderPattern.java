package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.ScanPoint;

/**
 * A pattern centre found in the image, with the module size it was seen at.
 */
public final class FinderPattern extends ScanPoint {
    private final float estimatedModuleSize;

    FinderPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /**
     * Whether a pattern seen at row i, column j with this module size is this one: within one
     * module of it, and of about the same module size.
     */
    boolean approximatelyEquals(float moduleSize, float i, float j) {
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
        }
        return false;
    }

    /** The average of this pattern and the one seen at row i, column j. */
    FinderPattern combine(float i, float j, float newModuleSize) {
        return new FinderPattern((getX() + j) / 2.0f, (getY() + i) / 2.0f,
            (estimatedModuleSize + newModuleSize) / 2.0f);
    }
}
