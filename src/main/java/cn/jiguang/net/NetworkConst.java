package cn.jiguang.net;

import cn.jiguang.device.ByteCodec;

/**
 * The core's network constants: the scheme its report URLs must start with (from Android 9 the
 * core warns about any other), the keys it encrypts its stored data (cryptoKey) and cached remote
 * config files (key) with, the configured value ComponentHelper compares, and whether the
 * server's host lists are taken (enabled). The strings are the core's protected constants: like
 * CryptoUtils' they are read through the native ByteCodec, which binds nothing here (null).
 */
public class NetworkConst {
    public static final String URL_PREFIX = ByteCodec.decode(new byte[]{});
    public static final String cryptoKey = ByteCodec.decode(new byte[]{});
    public static final String key = ByteCodec.decode(new byte[]{});
    public static final String configValue = ByteCodec.decode(new byte[]{});
    public static final boolean enabled = true;
}
