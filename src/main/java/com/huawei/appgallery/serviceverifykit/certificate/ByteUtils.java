package com.huawei.appgallery.serviceverifykit.certificate;

import android.util.Base64;

/** Turns the Base64 text of certificates and signatures (as the manifest metadata carries them) into bytes. */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] toBytes(String base64) {
        return decode(base64);
    }
}
