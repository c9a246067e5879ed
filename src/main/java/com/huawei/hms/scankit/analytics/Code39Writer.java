package com.huawei.hms.scankit.analytics;

/** Writes a Code 39 code: its bars are ZXing's (com.google.zxing:core), drawn by OneDWriter. */
final class Code39Writer extends OneDWriter {
    @Override
    public boolean[] encode(String contents) {
        return new com.google.zxing.oned.Code39Writer().encode(contents);
    }
}
