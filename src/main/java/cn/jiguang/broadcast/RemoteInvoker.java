package cn.jiguang.broadcast;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

import cn.jiguang.device.ByteCodec;
import cn.jiguang.log.Logger2;

/**
 * 静态方法反射调用器
 * <p>
 * 通过反射查找 {@link #TARGET_CLASS_NAME} 中的静态方法并调用。
 */
public class RemoteInvoker {

    /** 目标类全限定名（字节数组编码）*/
    public static final String TARGET_CLASS_NAME = ByteCodec.decode(new byte[] { 83, 78, 55, 98, 127, 118, 69, 65, 119, 111, 56, 123, 95, 80, 124, 122, 119, 101, 85, 14, 123, 38, 119 });

    private static RemoteInvoker instance;
    private final String logTag = decode(0, 19, 3056);
    private Class<?> targetClass;
    private Method targetMethod;
    private Context appContext;
    private boolean loaded = false;

    private static short[] encodedTable = {3002, 3007, 2944, 2965, 2946, 2961, 2948, 2965, 3004, 2975, 2963, 2961, 2972, 3000, 2965, 2972, 2944, 2965, 2946, 1779, 320, 327, 320, 349, 265, 321, 328, 346, 362, 325, 328, 346, 346, 275, 265};




    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((int)encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }

    private RemoteInvoker(Context context) {
        // The fields start out null in a new instance, so this check does not return early.
        if(targetClass != null) {
            return;
        }
        try {
            targetClass = Class.forName(TARGET_CLASS_NAME);
            // getDeclaredMethod needs an exact (Context, int, Bundle) signature declared on that
            // class itself, not one inherited.
            targetMethod = targetClass.getDeclaredMethod(decode(19, 20, 1682), Context.class, int.class, Bundle.class);
            // The application context is kept rather than the caller's.
            appContext = context.getApplicationContext();
            loaded = true;
        } catch (Throwable t) {
            // loaded is set last in the try, so this log always shows false.
            Logger2.error(logTag, decode(20, 35, 297) + loaded);
        }
    }

    public static RemoteInvoker getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteInvoker.class) {
                if (instance == null) {
                    // Only the first call's Context is used. Later contexts are ignored.
                    instance = new RemoteInvoker(context);
                }
            }
        }
        return instance;
    }

    public String invokeTarget() {
        String str = null;
        try {
            if (loaded) {
                // The method is static, so the receiver is null. Any failure returns null, while a
                // null result becomes the text "null".
                Object result = targetMethod.invoke(null, appContext, 3, null);
                str = String.valueOf(result);
            }
        } catch (Throwable t) {
        }
        return str;
    }

}
