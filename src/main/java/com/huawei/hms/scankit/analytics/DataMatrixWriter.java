package com.huawei.hms.scankit.analytics;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.util.Map;

/** Writes a Data Matrix code. */
final class DataMatrixWriter implements BarcodeWriter {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
            Map<EncodeHintType, ?> hints) throws WriterException {
        return ZXingCodes.encode(new com.google.zxing.datamatrix.DataMatrixWriter(), contents, format, width, height, hints);
    }
}
