package com.huawei.hms.feature.dynamic.loader;

import dalvik.system.DexClassLoader;

/**
 * Loads a class from its own dex file before the parent. Names with either of two decoded prefixes
 * are the exception and always go to the parent first.
 */
public final class SelfFirstDexClassLoader extends DexClassLoader {
    // 加密的字符串数据
    private static short[] encoded = {2688, 2699, 2716, 2699, 2756, 13998, 13985, 13995, 14013, 13984, 13990, 13995, 14049,
            878, 844, 835, 835, 834, 857, 781, 843, 836, 835, 841, 781, 889, 837, 840, 781, 846, 833, 844, 862, 862,
            791};
    // 记录当前 Class 的 Tag
    private static final String TAG = SelfFirstDexClassLoader.class.getSimpleName();

    /**
     * 用异或密钥解码 encoded 中 [start, end) 的字符
     *
     * @param start        起始下标
     * @param end          结束下标(不含)
     * @param key          异或密钥
     * @return             解码后的字符串
     */
    private static String decode(int start, int end, int key) {
        // Output length is end - start. start > end or end past encoded.length throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // XOR of the short with the int key, cut back to a 16-bit char.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 构造器
     *
     * @param dexPath      Dex 文件路径
     * @param optimizedDirectory 优化后的 Dex 文件路径
     * @param parent       Parent ClassLoader
     */
    public SelfFirstDexClassLoader(final String dexPath, final String optimizedDirectory, final ClassLoader parent) {
        // A null library search path adds no native library directory for this loader.
        super(dexPath, optimizedDirectory, null, parent);
    }
    /**
     * 重写 ClassLoader 的 LoadClass
     *
     * @param className    Class name
     * @param isResolve    是否解析
     * @return             要加载的Class
     * @throws ClassNotFoundException 类未找到
     */
    @Override
    public final Class<?> loadClass(final String className, final boolean isResolve) throws ClassNotFoundException {
        // Matching names bypass findClass, so those classes always come through the parent-first
        // path.
        if (className.startsWith(decode(0, 5, 2794))
                || className.startsWith(decode(5, 13, 14031))) {
            // FALLBACK
            return super.loadClass(className, isResolve);
        }
        try {
            // findClass searches only this loader's dex. ClassNotFoundException drops to the
            // delegation below.
            Class<?> clazz = findClass(className);
            return clazz;
        } catch (ClassNotFoundException e) {
            // FALLBACK
            decode(13, 35, 813).concat(className);
        }

        // Reached only after findClass failed, so a class missing everywhere still throws
        // ClassNotFoundException.
        return super.loadClass(className, isResolve);
    }
}
