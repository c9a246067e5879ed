/*
 * Gives one shared instance that creates empty files with hashed names in a subdirectory of the
 * app's external files directory, and reads whole files into memory. getTempDir makes the
 * directory when needed, generateFileName builds a name from the clock and a counter, and
 * createTempFile puts the two together. ContextUtil must already hold a context before getTempDir
 * or createTempFile is called.
 */
package com.umeng.socialize.cache.file;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DefaultClass;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 文件管理。
 */
public class TempFileManager {

    /**
     * Slice 0..11 holds the directory name and slice 11..15 the file-name suffix.
     */
    private static short[] encoded = {2316, 2324, 2332, 2327, 2334, 2342, 2330, 2328, 2330, 2321, 2332, 6834, 6902,
            6892, 6907};

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Copies the file in 4 KB chunks until read returns -1. On any Throwable, including a missing
     * file or an OutOfMemoryError, it logs the error and returns DefaultClass.getBytes() instead.
     */
    public byte[] readBytes(File file) {
        FileInputStream fileInputStr = null;
        ByteArrayOutputStream bos = null;
        try {
            fileInputStr = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024 * 4];
            int n;
            while ((n = fileInputStr.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            byte[] data = bos.toByteArray();

            return data;
        } catch (Throwable e) {
            SLog.error(UmengText.IMAGE.READ_IMAGE_ERROR, e);
            return DefaultClass.getBytes();
        } finally {
            // Both streams close inside one try, so an IOException from the file stream skips
            // bos.close. Closing a ByteArrayOutputStream has no effect anyway.
            try {
                if (fileInputStr != null) {
                    fileInputStr.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
               SLog.error(UmengText.IMAGE.CLOSE, e);
            }
        }

    }

    private static final TempFileManager INSTANCE = new TempFileManager();

    private TempFileManager() {
    }

    public static TempFileManager getInstance() {
        return INSTANCE;
    }

    /**
     * A file left over with the same name is deleted first, so the result starts empty. The
     * boolean from createNewFile is not checked, but an IOException it throws reaches the caller.
     */
    public File createTempFile() throws IOException {
        File file = new File(getTempDir(), generateFileName());
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }


    public File getTempDir() {
        Context context = ContextUtil.getContext();
        // mkdirs also creates any missing parent directories. Its boolean result is ignored.
        File tempDir = new File(context.getExternalFilesDir(null), decode(0, 11, 2425));
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir;
    }

    /**
     * Shared by every instance and thread. incrementAndGet is atomic, so concurrent calls never
     * get the same count.
     */
    private static final AtomicLong NAME_COUNTER = new AtomicLong();

    /**
     * The name depends on the current millisecond and a per-process counter, so two calls in the
     * same millisecond still give different names.
     */
    public String generateFileName() {
        // For example, time 1000 and count 3 hash the text "1000_3", and then the decoded suffix
        // is appended.
        return SocializeUtils.hexdigest(String.valueOf(System.currentTimeMillis()) + "_" + NAME_COUNTER.incrementAndGet()) + decode(11, 15, 6812);
    }
}
