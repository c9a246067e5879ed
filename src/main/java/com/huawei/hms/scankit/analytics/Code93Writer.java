package com.huawei.hms.scankit.analytics;

/** Writes a Code 93 code: its bars are ZXing's (com.google.zxing:core), drawn by OneDWriter. */
final class Code93Writer extends OneDWriter {
    @Override
    public boolean[] encode(String contents) {
        return new com.google.zxing.oned.Code93Writer().encode(contents);
    }
}
