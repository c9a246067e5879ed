package com.huawei.hms.scankit.analytics;

/** Writes a UPC-E code: its bars are ZXing's (com.google.zxing:core), drawn by OneDWriter. */
final class UPCEWriter extends OneDWriter {
    @Override
    public boolean[] encode(String contents) {
        return new com.google.zxing.oned.UPCEWriter().encode(contents);
    }
}
