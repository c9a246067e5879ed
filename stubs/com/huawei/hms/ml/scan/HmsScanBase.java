// Stand-in for the Huawei scan kit's HmsScanBase: the code formats (only those callers name).
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE = 1;
    public static final int DATAMATRIX = 8;
}
