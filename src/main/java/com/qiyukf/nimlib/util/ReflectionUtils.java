/*
 * Calls a named public no-argument method on an object by reflection and returns its result. It
 * returns null when the object or name is missing, no such method exists, or the invocation fails.
 * A missing method is logged at verbose level with the name and the object's class, while other
 * failures are only printed.
 */
package com.qiyukf.nimlib.util;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;

import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public final class ReflectionUtils {

    public static Object invokeNoArgMethod(Object object, String name) {
        if ((object == null) || TextUtils.isEmpty(name)) {
            return null;
        }
        Class<?> cls = object.getClass();
        try {
            // getMethod finds only public methods, including inherited ones, so a private or
            // protected method raises NoSuchMethodException even though setAccessible follows.
            Method m = cls.getMethod(name);
            m.setAccessible(true);
            // A void method also yields null here, the same value as a failure.
            return m.invoke(object);
        } catch (NoSuchMethodException e) {
            String msg = new StringBuilder(decode(0, 7, 8800)).append(name).append(decode(7, 21, 2807))
                    .append(object.getClass().getName()).toString();
            LogFacade.verbose(decode(21, 35, 8251), msg);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // XOR-decodes a slice of ENCODED_DATA with the given key
    private static String decode(int i, int i1, int i2) {
        // The length is i1 - i; for example, decode(7, 21, k) yields fourteen chars taken from
        // indices 7 through 20.
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (ENCODED_DATA[i + i3] ^ i2);
        }
        return new String(cs);
    }

    private static short[] ENCODED_DATA = {8717, 8709, 8724, 8712, 8719, 8708, 8768, 2775, 2713, 2712, 2691, 2775, 2705, 2712, 2690, 2713, 2707, 2775, 2718, 2713, 2775, 8297, 8286, 8285, 8279, 8286, 8280, 8271, 8274, 8276, 8277, 8302, 8271, 8274, 8279,};
}
