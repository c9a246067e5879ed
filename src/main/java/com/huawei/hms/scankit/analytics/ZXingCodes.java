package com.huawei.hms.scankit.analytics;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.Map;

/**
 * The kit's QR and two-dimensional code tables and encoders are ZXing's (com.google.zxing:core), with
 * the same formats and hints; matrices come back as the kit's.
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
        return toKitMatrix(modules);
    }

    /** ZXing's matrix as the kit's. */
    static BitMatrix toKitMatrix(com.google.zxing.common.BitMatrix modules) {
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

    /** A package-private member of ZXing, made callable. */
    static Method member(Class<?> type, String name, Class<?>... parameters) {
        try {
            Method method = type.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static Object call(Method method, Object target, Object... arguments) {
        try {
            return method.invoke(target, arguments);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
