// Stand-in for the Huawei scan kit's HmsScanBase: the code formats (only those callers name; the
// *_SCAN_TYPE names are the same formats) and the type and form of a code read.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE = 1;
    public static final int DATAMATRIX = 4;
    public static final int QRCODE_SCAN_TYPE = QRCODE;
    public static final int AZTEC_SCAN_TYPE = 2;
    public static final int DATAMATRIX_SCAN_TYPE = DATAMATRIX;
    public static final int PDF417_SCAN_TYPE = 8;
    public static final int CODE39_SCAN_TYPE = 16;
    public static final int CODE93_SCAN_TYPE = 32;
    public static final int CODE128_SCAN_TYPE = 64;
    public static final int EAN13_SCAN_TYPE = 128;
    public static final int EAN8_SCAN_TYPE = 256;
    public static final int ITF14_SCAN_TYPE = 512;
    public static final int UPCCODE_A_SCAN_TYPE = 1024;
    public static final int UPCCODE_E_SCAN_TYPE = 2048;
    public static final int CODABAR_SCAN_TYPE = 4096;

    public int scanType;
    public int scanTypeForm;
}
