package com.huawei.hms.scankit.analytics;

/** Writes a EAN-13 code: its bars are ZXing's (com.google.zxing:core), drawn by OneDWriter. */
final class EAN13Writer extends OneDWriter {
    @Override
    public boolean[] encode(String contents) {
        return new com.google.zxing.oned.EAN13Writer().encode(contents);
    }
}
