package com.huawei.hms.scankit.analytics;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.util.EnumMap;
import java.util.Map;

/**
 * The two-dimensional writers' encoding: the kit's encoders are ZXing's (com.google.zxing:core), with
 * the same formats and hints; the result comes back as the kit's matrix.
 */
final class ZXingCodes {
    private ZXingCodes() {
    }

    static BitMatrix encode(com.google.zxing.Writer writer, String contents, BarcodeFormat format, int width,
            int height, Map<EncodeHintType, ?> hints) throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHintType, ?> hint : hints.entrySet()) {
                if (hint.getKey() != EncodeHintType.LOGO) {
                    zxingHints.put(com.google.zxing.EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
                }
            }
        }
        com.google.zxing.common.BitMatrix modules;
        try {
            modules = writer.encode(contents, com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height,
                    zxingHints);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e.getMessage(), e);
        }
        BitMatrix matrix = new BitMatrix(modules.getWidth(), modules.getHeight());
        for (int y = 0; y < modules.getHeight(); y++) {
            for (int x = 0; x < modules.getWidth(); x++) {
                if (modules.get(x, y)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }
}
