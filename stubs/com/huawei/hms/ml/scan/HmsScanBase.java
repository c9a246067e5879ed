// Stand-in for the Huawei scan kit's HmsScanBase: the code formats (only those callers name; the
// *_SCAN_TYPE names are the same formats).
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE = 1;
    public static final int DATAMATRIX = 8;
    public static final int QRCODE_SCAN_TYPE = QRCODE;
    public static final int DATAMATRIX_SCAN_TYPE = DATAMATRIX;
    public static final int EAN8_SCAN_TYPE = 256;
    public static final int FORMAT_UNKNOWN = -1;
}
