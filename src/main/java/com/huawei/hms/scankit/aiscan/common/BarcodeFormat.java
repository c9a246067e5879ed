package com.huawei.hms.scankit.aiscan.common;

/**
 * The code formats of the scan kit's barcode library.
 */
public enum BarcodeFormat {
    EAN_8,
    QR_CODE,
    UPC_EAN_EXTENSION
}
