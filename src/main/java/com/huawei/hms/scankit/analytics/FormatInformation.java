package com.huawei.hms.scankit.analytics;

import java.lang.reflect.Method;

/**
 * A QR code's format information: its error correction level and data mask, decoded from the two
 * 15-bit copies as ZXing (com.google.zxing:core) decodes them (up to 3 bits may differ).
 */
final class FormatInformation {
    private static final Class<?> ZXING_FORMAT = zxingFormat();
    private static final Method DECODE = ZXingCodes.member(ZXING_FORMAT, "decodeFormatInformation", int.class, int.class);
    private static final Method DATA_MASK = ZXingCodes.member(ZXING_FORMAT, "getDataMask");
    private static final Method LEVEL = ZXingCodes.member(ZXING_FORMAT, "getErrorCorrectionLevel");

    private final int dataMask;
    private final ErrorCorrectionLevel errorCorrectionLevel;

    private FormatInformation(int dataMask, ErrorCorrectionLevel errorCorrectionLevel) {
        this.dataMask = dataMask;
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    private static Class<?> zxingFormat() {
        try {
            return Class.forName("com.google.zxing.qrcode.decoder.FormatInformation");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The format both copies come nearest to, or null when neither is near a valid one. */
    static FormatInformation decodeFormatInformation(int maskedFormatInfo1, int maskedFormatInfo2) {
        Object format = ZXingCodes.call(DECODE, null, maskedFormatInfo1, maskedFormatInfo2);
        if (format == null) {
            return null;
        }
        return new FormatInformation((Byte) ZXingCodes.call(DATA_MASK, format),
                ErrorCorrectionLevel.valueOf(ZXingCodes.call(LEVEL, format).toString()));
    }

    int getDataMask() {
        return dataMask;
    }

    ErrorCorrectionLevel getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }
}
