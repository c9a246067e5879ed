package com.huawei.hms.feature.dynamic.loader;

import dalvik.system.PathClassLoader;

/**
 * Looks up classes in its own dex path before asking the parent. Names with either of two decoded
 * prefixes are the exception and always go to the parent first.
 */
public final class SelfFirstPathClassLoader extends PathClassLoader {
    // 加密的字符串数据
    private static short[] encoded = {1067, 1056, 1079, 1056, 1135, 12326, 12329, 12323, 12341, 12328, 12334, 12323, 12393,
            7787, 7753, 7750, 7750, 7751, 7772, 7688, 7758, 7745, 7750, 7756, 7688, 7804, 7744, 7757, 7688, 7755, 7748,
            7753, 7771, 7771, 7698};
    // 记录当前 Class 的 Tag
    private static final String TAG = SelfFirstPathClassLoader.class.getSimpleName();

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
     * @param dexPath      Library 路径
     * @param parent       Parent ClassLoader
     */
    public SelfFirstPathClassLoader(final String dexPath, final ClassLoader parent) {
        super(dexPath, parent);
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
        // Matching names skip findClass, so those classes resolve through normal parent-first
        // delegation.
        if (className.startsWith(decode(0, 5, 1089))
                || className.startsWith(decode(5, 13, 12359))) {
            // FALLBACK
            return super.loadClass(className, isResolve);
        }
        try {
            // findClass searches only this loader's own path. A miss falls through to the
            // delegation below.
            Class<?> clazz = findClass(className);
            return clazz;
        } catch (ClassNotFoundException e) {
            // FALLBACK
            decode(13, 35, 7720).concat(className);
        }

        // Reached only after findClass failed. A class found nowhere still ends in
        // ClassNotFoundException.
        return super.loadClass(className, isResolve);
    }
}
