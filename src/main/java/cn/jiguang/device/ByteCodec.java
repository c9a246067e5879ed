package cn.jiguang.device;

/**
 * The JCore's byte-array string decoder, which the core's protected classes call for their
 * constants (switches, caches, crypto names). It stays native: no library binds it, so on
 * Robolectric (with this package instrumented) it answers null.
 */
public class ByteCodec {
    public static native String decode(byte[] data);
}
