package com.huawei.hms.scankit.analytics;

/** Writes a UPC-A code: the EAN-13 code of the same digits led by a 0 (as ZXing's UPCAWriter does). */
final class UPCAWriter extends OneDWriter {
    @Override
    public boolean[] encode(String contents) {
        return new com.google.zxing.oned.EAN13Writer().encode('0' + contents);
    }
}
