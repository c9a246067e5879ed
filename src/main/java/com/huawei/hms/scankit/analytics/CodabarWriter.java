package com.huawei.hms.scankit.analytics;

/** Writes a Codabar code: its bars are ZXing's (com.google.zxing:core), drawn by OneDWriter. */
final class CodabarWriter extends OneDWriter {
    @Override
    public boolean[] encode(String contents) {
        return new com.google.zxing.oned.CodaBarWriter().encode(contents);
    }
}
