/*
 * Looks up classes, public fields, declared methods and public constructors by name through Java
 * reflection, then reads, calls or creates with them. The name-based methods go through loadClass
 * and then findField, findMethod or a constructor lookup, and hand the result to the Field or
 * Method overloads. Failures are swallowed: the method returns null and reports through
 * DebugLog.error with an empty tag, which has effect only when DebugLog is enabled. A null result
 * therefore cannot be told apart from a member whose value or return is null.
 */
package com.umeng.socialize.internal;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {
    private static short[] encodedChars = {967, 972, 990, 992, 967, 986, 989, 968, 967, 970, 972, 905, 975, 968, 960, 965, 972,
            973, 901, 905, 970, 965, 986, 915, 1122, 1071, 1073, 1061, 1144, 6564, 6566, 6583, 6533, 6570, 6575, 6566,
            6567, 6549, 6562, 6575, 6582, 6566, 6627, 6565, 6562, 6570, 6575, 6566, 6567, 6649, 3673, 3678, 3654, 3679,
            3675, 3669, 3600, 3670, 3665, 3673, 3676, 3669, 3668, 3594, 3996, 3998, 3983, 4029, 3986, 3991, 3998, 3999,
            4059, 3997, 3994, 3986, 3991, 3998, 3999, 4055, 4059, 3992, 3991, 3976, 4033, 8966, 9024, 9039, 9034, 9027,
            9026, 8988, 8179, 8126, 8096, 8116, 8169, 3611, 3609, 3592, 3633, 3609, 3592, 3604, 3603, 3608, 3676, 3610,
            3613, 3605, 3600, 3609, 3608, 3664, 3676, 3615, 3600, 3599, 3654, 5858, 5807, 5799, 5814, 5802, 5805, 5798,
            5880, 8988, 9041, 9039, 9051, 8966};

    // Decodes an XOR-encoded string from the table
    private static String decrypt(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int c = encodedChars[start + i] ^ key;
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    public static Class<?> loadClass(String className) {
        Class<?> ret = null;
        // Prefers the thread's context loader, which can see classes the helper's own loader may
        // not; the catch retries with the helper's own loader, which repeats the same lookup when
        // the context loader was null.
        ClassLoader classLoader = Thread.currentThread()
                .getContextClassLoader();
        if (classLoader == null) {
            classLoader = ReflectionHelper.class.getClassLoader();
        }
        try {
            // The true argument runs static initializers on first load; because Throwable is
            // caught, a NoClassDefFoundError or an initializer exception also ends in the fallback
            // or in null.
            ret = Class.forName(className, true, classLoader);
        } catch (Throwable t) {
            try {
                ret = Class.forName(className, true,
                        ReflectionHelper.class.getClassLoader());
            } catch (Throwable e) {
                ret = null;
            }
        }
        return ret;
    }

    public static Object getFieldValue(String className, String fieldName,
                                       Object receiver) {
        Field field = ReflectionHelper.findField(className, fieldName);
        return getFieldValue(field, receiver);
    }

    public static Object invokeMethod(String className,
                                      String methodName, Class<?>[] parameterTypes,
                                      Object receiver, Object[] args) {
        Object ret = null;
        Method method = ReflectionHelper.findMethod(className, methodName,
                parameterTypes);
        if (method != null) {
            ret = invokeMethod(method, receiver, args);
        }
        return ret;
    }

    public static Object newInstance3(String className,
                                      Class<?>[] parameterTypes, Object[] args) {
        Object ret = null;
        Class<?> clazz = loadClass(className);
        if (clazz != null) {
            Constructor<?> constructor;
            try {
                // getConstructor matches only public constructors whose parameter types equal
                // parameterTypes exactly; a null parameterTypes is treated as no parameters, and
                // args must line up with it in count and type.
                constructor = clazz.getConstructor(parameterTypes);
                ret = constructor.newInstance(args);
            } catch (Throwable e) {
                DebugLog.error("", decrypt(0, 24, 937), className, decrypt(24, 29, 1090),
                        e.getMessage());
            }
        }
        return ret;
    }

    public static Object getFieldValue(Field field, Object receiver) {
        Object ret = null;
        if (null != field) {
            try {
                // setAccessible lets private and protected fields be read; receiver is ignored for
                // static fields and must otherwise be an instance of the declaring class.
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                ret = field.get(receiver);
            } catch (Throwable e) {
                DebugLog.error("", decrypt(29, 50, 6595),
                        e.getMessage());
            }
        }
        return ret;
    }

    public static Object invokeMethod(Method method,
                                      Object receiver, Object[] args) {
        Object ret = null;
        if (method == null) {
            return null;
        }
        try {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            // An exception thrown by the target method arrives wrapped in
            // InvocationTargetException and is caught here like any argument or access error, so
            // the caller only sees null.
            ret = method.invoke(receiver, args);
        } catch (Throwable e) {
            DebugLog.error("", decrypt(50, 64, 3632),
                    e.getMessage());
        }
        return ret;
    }

    public static Field findField(String className, String fieldName) {
        Field ret = null;
        // Null or empty names return null without any log entry.
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(fieldName)) {
            Class<?> clazz = loadClass(className);
            if (clazz == null) {
                return ret;
            }
            try {
                // getField finds public fields only, including inherited ones, whereas findMethod
                // uses getDeclaredMethod.
                ret = clazz.getField(fieldName);
            } catch (Throwable e) {
                ret = null;
                DebugLog.error("", decrypt(64, 85, 4091), className, decrypt(85, 92, 8998),
                        fieldName, decrypt(92, 97, 8147), e.getMessage());
            }
        }
        return ret;
    }

    public static Method findMethod(String className, String methodName,
                                    Class<?>... parameterTypes) {
        Method ret = null;
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(methodName)) {

            Class<?> clazz = loadClass(className);
            if (clazz == null) {
                return ret;
            }
            try {
                // getDeclaredMethod sees methods of any access declared in that class only, not
                // inherited ones, and needs the exact parameter types; invokeMethod then makes
                // private ones callable.
                ret = clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Throwable e) {
                ret = null;
                DebugLog.error("", decrypt(97, 119, 3708), className, decrypt(119, 127, 5826),
                        methodName, decrypt(127, 132, 9020), e.getMessage());
            }
        }
        return ret;
    }
}
