package com.huawei.hms.scankit.analytics;

/** Writes a Code 128 code: its bars are ZXing's (com.google.zxing:core), drawn by OneDWriter. */
final class Code128Writer extends OneDWriter {
    @Override
    public boolean[] encode(String contents) {
        return new com.google.zxing.oned.Code128Writer().encode(contents);
    }
}
