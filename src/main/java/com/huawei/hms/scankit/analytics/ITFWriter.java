package com.huawei.hms.scankit.analytics;

/** Writes a ITF code: its bars are ZXing's (com.google.zxing:core), drawn by OneDWriter. */
final class ITFWriter extends OneDWriter {
    @Override
    public boolean[] encode(String contents) {
        return new com.google.zxing.oned.ITFWriter().encode(contents);
    }
}
