/*
 * Loads classes from a plugin dex file first and falls back to a host class loader for anything
 * the plugin side cannot find.
 */
package cn.jpush.android.plugin;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {

    private static short[] strings = {4641, 4667, 4670, 4664, 4643, 4715, 4645, 4644, 4671, 4715, 4653, 4644, 4670, 4645, 4655, 4715};
    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (strings[i + i4] ^ i3);
        }
        return new String(cArr);
    }
    private ClassLoader parentClassLoader;

    public PluginClassLoader(String str, String str2, String str3, ClassLoader classLoader) {
        // The superclass parent is the loader of DexClassLoader itself, not the given loader, so
        // the host loader is consulted only after the plugin lookup fails.
        super(str, str2, str3, DexClassLoader.class.getClassLoader());
        this.parentClassLoader = classLoader;
    }

    @Override
    public Class<?> loadClass(String str) throws ClassNotFoundException {
        try {
            return super.loadClass(str);
        } catch (ClassNotFoundException unused) {
            // Any failure in the fallback, not only ClassNotFoundException, is rethrown as a
            // ClassNotFoundException that names the class.
            try {
                return this.parentClassLoader.loadClass(str);
            } catch (Throwable unused2) {
                throw new ClassNotFoundException(decode(0, 16, 4683) + str);
            }
        }
    }
}
