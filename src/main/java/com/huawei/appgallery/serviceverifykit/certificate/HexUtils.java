package com.huawei.appgallery.serviceverifykit.certificate;

/** Writes bytes as hex digits (the certificate digests ServiceChecker compares). */
public final class HexUtils {

    private HexUtils() {
    }

    public static String encode(byte[] bytes, boolean upperCase) {
        String digits = upperCase ? "0123456789ABCDEF" : "0123456789abcdef";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(digits.charAt((b >> 4) & 0xF)).append(digits.charAt(b & 0xF));
        }
        return sb.toString();
    }
}
