/*
 * Finds the running process's name by trying Application.getProcessName, then a reflective static
 * call, then a byte-by-byte file read. getCurrentProcessName drives this chain and keeps the first
 * non-empty answer in cachedProcessName. The reflective and file lookups catch their own failures
 * and return null or "" instead of throwing.
 */
package cn.jpush.android.timeformat;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import java.io.FileInputStream;
import java.lang.reflect.Method;

public class ProcessNameUtil {
    /**
     * Holds the last computed value. An empty value counts as not cached.
     */
    private static String cachedProcessName;
    private static short[] stringTable = {};

    private static String decryptString(int start, int end, int magic) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ magic);
        }
        return new String(chars);
    }

    private static String getApplicationProcessName() {
        // Application.getProcessName exists from API 28. Older releases return null and fall
        // through to the next lookup.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * Each step stores its result in the cache and returns it when non-empty. If all three fail,
     * the cache is set to "" and "" is returned, so the next call repeats the whole chain. The
     * context argument is not used.
     */
    public static String getCurrentProcessName(Context context) {
        String cached = cachedProcessName;
        if (!TextUtils.isEmpty(cached)) {
            return cachedProcessName;
        }
        String applicationProcessName = getApplicationProcessName();
        cachedProcessName = applicationProcessName;
        if (!TextUtils.isEmpty(applicationProcessName)) {
            return cachedProcessName;
        }
        String processNameViaReflection = getProcessNameViaReflection();
        cachedProcessName = processNameViaReflection;
        if (!TextUtils.isEmpty(processNameViaReflection)) {
            return cachedProcessName;
        }
        String processNameFromProc = getProcessNameFromProc();
        cachedProcessName = processNameFromProc;
        if (!TextUtils.isEmpty(processNameFromProc)) {
            processNameFromProc = cachedProcessName;
        } else {
            processNameFromProc = "";
        }
        cachedProcessName = processNameFromProc;
        return processNameFromProc;
    }

    private static String getProcessNameViaReflection() {
        String result = null;
        try {
            // Loads the class without initializing it, then looks up a declared no-argument
            // method, makes it accessible and invokes it with a null receiver, so the method must
            // be static. A result that is not a String is ignored, and a failure is logged with
            // its message and yields null.
            Method declaredMethod = Class.forName(decryptString(0, 26, 3124), false, Application.class.getClassLoader()).getDeclaredMethod(decryptString(26, 44, 1621));
            declaredMethod.setAccessible(true);
            Object invoked = declaredMethod.invoke(null, new Object[0]);
            if (invoked instanceof String) {
                result = (String) invoked;
            }
        } catch (Throwable th) {
            String message = decryptString(44, 90, 2628) + th.getMessage();
            Logger.w(decryptString(90, 101, 4655), message);
        }
        return result;
    }

    private static String getProcessNameFromProc() {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(decryptString(101, 119, 2353));
            byte[] buffer = new byte[256];
            int length = 0;
            while (true) {
                int read = fileInputStream.read();
                // Stops at end of stream (-1), at the first zero byte, or after 256 bytes,
                // whichever comes first. A name followed by a zero byte therefore yields only the
                // name.
                if (read <= 0 || length >= 256) {
                    break;
                }
                buffer[length] = (byte) read;
                length++;
            }
            if (length > 0) {
                // Decodes only the bytes collected. Reading nothing, or any error, gives "". The
                // stream is closed in finally and close errors are ignored.
                return new String(buffer, 0, length, decryptString(119, 124, 4532));
            }
            return "";
        } catch (Throwable th) {
            return "";
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Throwable th) {
            }
        }
    }
}
