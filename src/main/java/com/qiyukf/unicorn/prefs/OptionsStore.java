/*
 * Writes the SDK options to a file in the app's data directory: first the app key as UTF, then the
 * serialized YSFOptions object. Any reader must read them back in that order.
 */
package com.qiyukf.unicorn.prefs;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 用于将 YSFOptions 保存到文件
 *
 */
public final class OptionsStore implements Serializable {
    private static short[] decodeTable = new short[]{1276, 1190, 1213, 1210, 1200, 1212, 1185, 1213, 1264, 1200, 1211,
            1206, 1206, 1184, 1206, 1264};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; ; i++) {
            if (i >= end - start) {
                return new String(chars);
            }
            chars[i] = ((char) (key ^ decodeTable[(i + start)]));
        }
    }

    /**
     * Synchronized on the class, so concurrent saves cannot interleave. Each call truncates the
     * file and writes it again. Any failure, including options that cannot be serialized, is
     * printed and swallowed.
     */
    public static synchronized void save(Context context, String appKey, YSFOptions options) {
        FileOutputStream fos = null;
        ObjectOutputStream oos;
        try {
            final String dir = context.getApplicationInfo().dataDir
                    + decodeString(0, 16, 1235);
            fos = new FileOutputStream(dir);
            oos = new ObjectOutputStream(fos);
            oos.writeUTF(appKey);
            oos.writeObject(options);
            // The flush moves buffered object data into fos, because the finally block closes only
            // fos.
            oos.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
