/*
 * Calls a public method by name on an object through reflection and passes any failure to the
 * caller unchecked.
 */
package cn.jpush.android.timeformat;

import java.lang.reflect.Method;

public class ReflectUtil {
    private static short[] stringTable = {};

    private static String decryptString(int start, int end, int magic) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ magic);
        }
        return new String(chars);
    }

    public static Object invokeMethod(Object target, String methodName, Class[] classes, Object[] args) {
        try {
            // A null array counts as zero entries, so null classes with null args is a valid
            // no-argument call. A count mismatch throws before any lookup.
            int argCount = args != null ? args.length : 0;
            int typeCount = classes != null ? classes.length : 0;
            if (argCount != typeCount) {
                throw new IllegalArgumentException(decryptString(0, 43, 5195));
            }
            // getMethod finds only public methods, inherited ones included.
            Method method = target.getClass().getMethod(methodName, classes);
            Object result = null;
            boolean accessible = method.isAccessible();
            if (!accessible) {
                method.setAccessible(true);
            }
            // Holds any invoke failure until accessibility is restored, then throws it. An
            // InvocationTargetException reaches the caller as is, not unwrapped.
            Exception e = null;
            try {
                result = method.invoke(target, args);
            } catch (Exception e2) {
                e = e2;
            }
            if (!accessible) {
                method.setAccessible(false);
            }
            if (e != null) {
                throw e;
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
