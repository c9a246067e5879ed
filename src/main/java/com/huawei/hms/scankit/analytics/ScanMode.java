package com.huawei.hms.scankit.analytics;

/**
 * Which symbol shapes a Data Matrix version may have: DEFAULT takes square and rectangular
 * versions, CORNER_POINTS square ones only, VERTICES rectangular ones only
 * (see MatrixSymbolVersion.findVersion).
 */
public enum ScanMode {
    DEFAULT,
    CORNER_POINTS,
    VERTICES
}
