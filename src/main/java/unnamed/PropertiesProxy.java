/*
 * Reads string and boolean properties through methods of a class that init loads by name and
 * resolves by reflection. The constructor swallows any exception from init, leaving the fields
 * null or partly set. In that state get returns null and getBoolean returns defVal. INSTANCE
 * passes a null loader, which makes init fall back to this class's own loader.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * 通過反射載入的類讀取屬性值
 */

public class PropertiesProxy {
    public Class<?> clazz;
    public Method getMethod;
    public Method getBooleanMethod;

    private static short[] encodedStrings = {8495, 8480, 8490, 8508, 8481, 8487, 8490, 8544, 8481, 8509, 8544, 8477, 8503, 8509, 8506, 8491, 8483, 8478, 8508, 8481, 8510, 8491, 8508, 8506, 8487, 8491, 8509, 3549, 3551, 3534, 4470, 4468, 4453, 4435, 4478, 4478, 4477, 4468, 4464, 4479};
    public final static PropertiesProxy INSTANCE = new PropertiesProxy(null);

    private static String decrypt(int offset, int size, int secret) {
        char[] str = new char[size - offset];
        for (int i = 0; i < size - offset; i++) {
            str[i] = (char) (encodedStrings[offset + i] ^ secret);
        }
        return new String(str);
    }

    public static PropertiesProxy getInstance() {
        return INSTANCE;
    }

    /**
     * If init fails after loading the class, clazz is set but one or both methods stay null. The
     * null checks in get and getBoolean cover that case.
     */
    public PropertiesProxy(ClassLoader cl) {
        try {
            init(cl);
        } catch (Exception e) {
        }
    }

    /**
     * 根據key讀取屬性，反射不可用時返回 null
     *
     * @param key    key
     * @param defVal 取不到或為空字串時返回的值
     */
    public String get(String key, String defVal) throws IllegalArgumentException {
        if (clazz != null && getMethod != null) {
            String ret = null;
            try {
                // An IllegalArgumentException from invoke propagates to the caller. Any other
                // failure yields null, which, like an empty string, is then replaced by defVal.
                ret = (String) getMethod.invoke(clazz, key, defVal);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Exception e) {
                ret = null;
            }
            if (ret == null || ret.length() == 0) {
                ret = defVal;
            }
            return ret;
        }
        return null;
    }


    /**
     * 根據key取布爾屬性，反射不可用或出錯時返回 defVal。
     */
    public Boolean getBoolean(String key, boolean defVal) throws IllegalArgumentException {
        if (clazz != null && getBooleanMethod != null) {
            Boolean ret = defVal;
            try {
                // A failed invoke or a result that is not a Boolean is caught below and leaves ret
                // at defVal.
                ret = (Boolean) getBooleanMethod.invoke(clazz, key, defVal);
            } catch (IllegalArgumentException e) {
                throw (e);
            } catch (Exception e) {
            }
            return ret;
        }
        return defVal;
    }

    public void init(ClassLoader cl) throws ClassNotFoundException, SecurityException, NoSuchMethodException {
        // classloader
        if (null == cl) cl = getClass().getClassLoader();
        // class
        clazz = cl.loadClass(decrypt(0, 27, 8526));
        // method
        getMethod = clazz.getMethod(decrypt(27, 30, 3514), new Class[]{String.class, String.class});
        getBooleanMethod = clazz.getMethod(decrypt(30, 40, 4369), new Class[]{String.class, boolean.class});
    }
}
