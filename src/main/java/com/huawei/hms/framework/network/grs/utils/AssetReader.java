/*
 * Reads a named application asset into a String through the context's AssetManager. The bytes are
 * copied in 8192-byte chunks into an in-memory buffer, then decoded with a charset name supplied
 * by decrypt. It returns "" for an empty name, for a name that is a directory on the device file
 * system, or after any IOException.
 */
package com.huawei.hms.framework.network.grs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility for reading the assets of the application.
 */
public class AssetReader {
    /**
     * A one-char tag taken from the last entry of the table.
     */
    private static String TAG = decrypt(83, 84, 3996);

    /**
     * Read assets as string.
     *
     * @param name the asset name
     * @param ctx  the application context
     * @return the content of the asset
     */
    public static String readAsset(final String name, final Context ctx) {
        Logger.d(TAG, decrypt(0, 31, 2746) + name);
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        InputStream reader = null;
        ByteArrayOutputStream writer = new ByteArrayOutputStream();

        try {
            File file = new File(name);
            // new File(name) checks the device file system, not the asset tree. A relative asset
            // name is therefore resolved against the process working directory for this check.
            if (file.isDirectory()) {
                return "";
            }
            reader = ctx.getAssets().open(name);
            byte[] buf = new byte[8192];
            int count = 0;
            // read returns -1 at end of stream and may fill less than the buffer, so only count
            // bytes are copied each time.
            while ((count = reader.read(buf)) != -1) {
                writer.write(buf, 0, count);
            }
            writer.flush();
            // An unsupported charset name throws UnsupportedEncodingException, which is an
            // IOException, so it lands in the catch below.
            return writer.toString(decrypt(31, 36, 3901));
        } catch (IOException e) {
            Logger.w(TAG, decrypt(36, 83, 9596), name);
        } finally {
            // The finally block runs even on the early directory return, when reader is still
            // null.
            IoUtils.closeSecure(writer);
            IoUtils.closeSecure(reader);
        }

        // This is reached only after the IOException path has logged the asset name.
        return "";
    }
    
    private static String decrypt(int start, int end, int keyResId) {
        final short[] encodedStrings = { 2803, 2773, 2714, 2781, 2783, 2766, 2809, 2773, 2772, 2780, 2771, 2781, 2809,
                2773, 2772, 2766, 2783, 2772, 2766, 2710, 2714, 2780, 2771, 2774, 2783, 2804, 2779, 2775, 2783, 2688,
                2714, 3944, 3945, 3963, 3856, 3845, 9488, 9491, 9503, 9501, 9488, 9564, 9503, 9491, 9490, 9498, 9493,
                9499, 9564, 9498, 9493, 9488, 9497, 9564, 9493, 9487, 9564, 9490, 9491, 9480, 9564, 9497, 9476, 9493,
                9487, 9480, 9554, 9498, 9493, 9488, 9497, 9490, 9501, 9489, 9497, 9564, 9493, 9487, 9564, 9479, 9561,
                9487, 9473, 4095, };
        
        char[] retBuffer = new char[end - start];
        
        for (int i = 0; i < (end - start); i++) {
            retBuffer[i] = (char) (encodedStrings[start + i] ^ keyResId);
        }
        
        return new String(retBuffer);
    }
}
