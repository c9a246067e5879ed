/*
 * Reflection helpers: call public static or instance methods with checked argument arrays, read a
 * static object from a named class, and get the Application from it. getApplication depends on
 * getStaticInstance, which first reads a static field and, if that yields null, calls a static
 * method. getStaticString calls a non-public static method on a class loaded without running its
 * initialisers. Failures in the lookup helpers are caught and logged and give null; the two invoke
 * methods throw instead.
 */
package cn.jiguang.device;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
   private static short[] encodedChars = { } ;

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         chars[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(chars);
   }

   /**
    * Calls a public no-argument method of a named class on the static instance and casts the
    * result to Application; a null result, a null instance or any error gives null.
    */
   public static Application getApplication() {
        Application application = null;
        try {
            Class<?> targetClass = Class.forName(decode(0,26,9245) );
            Object instance = ReflectUtils.getStaticInstance();
            Method method = targetClass.getMethod(decode(26,40,1090));
            Object app = method.invoke(instance);
            if (app == null) {
                return null;
            }
            application = (Application) app;
        } catch (Throwable e) {
            return null;
        }
        return application;
    }

    /**
     * Passing clz as the receiver has no effect, because invoke ignores it for static methods;
     * getMethod finds only public methods, inherited ones included.
     */
    public static Object invokeStatic(Class<?> clz, String methodName, Object[] objArr, Class[] clzArr) throws Exception {
        checkNotNull(clz);
        checkArgCount(clzArr, objArr);
        Method method = clz.getMethod(methodName, clzArr);
        return method.invoke(clz, objArr);

    }

    /**
     * The method is looked up on the object's runtime class, so it must be public there or in a
     * superclass.
     */
    public static Object invokeInstance(Object object, String methodName, Object[] objArr, Class[] clzArr) throws Exception {
        checkNotNull(object);
        checkArgCount(clzArr, objArr);
        Method method = object.getClass().getMethod(methodName, clzArr);
        return method.invoke(object, objArr);
    }

    private static void checkNotNull(Object object) throws Exception {
        if (object == null) {
            throw new Exception(decode(40,61,5649));
        }
    }

    /**
     * A null array counts as zero-length, so null arguments with an empty type array pass, while
     * one argument with no types fails.
     */
    private static void checkArgCount(Class[] clzArr, Object[] objArr) throws Exception {
        int objArrLength = objArr != null ? objArr.length : 0;
        int clzArrLength = clzArr != null ? clzArr.length : 0;
        if (objArrLength != clzArrLength) {
            throw new Exception(decode(61,104,7045));
        }
    }

    // 先从静态字段读取，失败时再调用静态方法获取
    public static Object getStaticInstance() {
        Object instance = getStaticInstanceFromField();
        // The method lookup runs only when the field gives null or fails.
        return instance != null ? instance : getStaticInstanceFromMethod();
    }

    public static String getStaticString() {
        String result = null;
        try {
            // Passing false loads the class through Application's class loader without running its
            // static initialisers.
            Class clz = Class.forName(decode(104,130,9299), false, Application.class.getClassLoader());
            Method method = clz.getDeclaredMethod(decode(130,148,2571));
            // setAccessible lets a non-public method be called; invoke(null) needs the method to
            // be static.
            method.setAccessible(true);
            Object object = method.invoke(null);
            // A result that is not a String leaves null, as any thrown error does once it is
            // logged.
            if (object instanceof String) {
                result = (String) object;
            }
        } catch (Throwable cause) {
            cn.jiguang.log.Logger2.i(decode(187,199,5327), decode(148,187,6454) + cause.getMessage());
        }
        return result != null ? result : null;
    }

    /**
     * getDeclaredField with setAccessible reads even a private static field; errors are logged
     * with the message and give null.
     */
    private static Object getStaticInstanceFromField() {
        try {
            Class clazz = Class.forName(decode(199,225,6983));
            Field field = clazz.getDeclaredField(decode(225,247,3951));
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable e) {
            cn.jiguang.log.Logger2.i(decode(293, 305, 6179), decode(247, 293, 8042) + e.getMessage());
            return null;
        }
    }

    /**
     * getMethod needs a public static method; errors are logged and give null.
     */
    private static Object getStaticInstanceFromMethod() {
        try {
            Class clazz = Class.forName(decode(305,331,354));
            Method method = clazz.getMethod(decode(331,352,1232));
            return method.invoke(null);
        } catch (Throwable cause) {
            cn.jiguang.log.Logger2.i(decode(399, 411, 2629), decode(352, 399, 5776) + cause.getMessage());
            return null;
        }
    }

}
