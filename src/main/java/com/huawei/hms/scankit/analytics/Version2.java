package com.huawei.hms.scankit.analytics;

import com.google.zxing.qrcode.decoder.Version;

import java.lang.reflect.Method;

/**
 * A QR code version (1 to 40): its size, its codewords and where its function patterns lie; the
 * tables are ZXing's (com.google.zxing:core), which keeps two of their readers package-private.
 */
final class Version2 {
    private static final Method DECODE_VERSION_INFORMATION =
            ZXingCodes.member(Version.class, "decodeVersionInformation", int.class);
    private static final Method BUILD_FUNCTION_PATTERN = ZXingCodes.member(Version.class, "buildFunctionPattern");

    private final Version version;

    private Version2(Version version) {
        this.version = version;
    }

    static Version2 getVersionForNumber(int versionNumber) {
        return new Version2(Version.getVersionForNumber(versionNumber));
    }

    /** The version whose 18-bit version information is nearest the bits read (at most 3 differ), or null. */
    static Version2 decodeVersionInformation(int versionBits) {
        Version version = (Version) ZXingCodes.call(DECODE_VERSION_INFORMATION, null, versionBits);
        return version == null ? null : new Version2(version);
    }

    int getVersionNumber() {
        return version.getVersionNumber();
    }

    int getDimensionForVersion() {
        return version.getDimensionForVersion();
    }

    int getTotalCodewords() {
        return version.getTotalCodewords();
    }

    /** The modules that are function patterns (finders, timing, alignment, format and version areas). */
    BitMatrix buildFunctionPattern() {
        return ZXingCodes.toKitMatrix((com.google.zxing.common.BitMatrix) ZXingCodes.call(BUILD_FUNCTION_PATTERN, version));
    }
}
