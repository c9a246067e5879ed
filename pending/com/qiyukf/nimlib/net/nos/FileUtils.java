/*
 * Copies, creates, renames, deletes and checks files on disk, and writes content from an Android
 * content Uri or a Bitmap into a file. Both copy routines stream through a reused 4096-byte direct
 * buffer between two FileChannels, and both get their destination from createFile, which first
 * makes any missing parent directories. Failures are reported through return values such as -1,
 * -100, false or null rather than thrown. Log tags, messages and one open mode are built at run
 * time by decodeString from the shared encodedStrings array.
 */
package com.qiyukf.nimlib.net.nos;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.util.TimeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件相关操作
 */
public final class FileUtils {

    /**
     * 拷贝文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件
     * @return 目标文件大小
     */
    public static long copyFile(String srcFile, String destFile) {
        // Passing -1 turns off the elapsed-time check, so the copy runs until the source is
        // exhausted.
        return copyFile(srcFile, destFile, -1);
    }

    /**
     * 拷贝文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件
     * @param timeout  超时时间，单位毫秒。不大于0表示不限制。
     * @return 目标文件大小, 如果 {@code < 0} 则表示异常<br>-100 表示超时
     */
    public static long copyFile(String srcFile, String destFile, long timeout) {
        final String tag = decodeString(0, 15, 973);

        // Empty paths and a missing source return -1 before any channel is opened.
        if (TextUtils.isEmpty(srcFile) || TextUtils.isEmpty(destFile)) {
            return -1;
        }

        File originFile = new File(srcFile);

        if (!originFile.exists()) {
            return -1;
        }

        // Only the path strings are compared; when they are identical the source length is
        // returned without opening either file.
        if (srcFile.equals(destFile)) {
            return originFile.length();
        }

        // The start time is taken once, so the timeout bounds the total time spent in the copy
        // loop, not the time per chunk.
        final long currentTimeMillis = TimeUtils.currentTimeMillis();

        FileChannel fcin = null;
        FileChannel fcout = null;
        try {
            fcin = new FileInputStream(originFile).getChannel();
            // If createFile returns null, the FileOutputStream constructor throws
            // NullPointerException, and the catch below turns that into -1.
            fcout = new FileOutputStream(createFile(destFile)).getChannel();

            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4096);

            // Each read fills the buffer; flip limits the write to the bytes just read, and clear
            // resets the buffer for the next read.
            while (fcin.read(byteBuffer) != -1) {
                ((Buffer) byteBuffer).flip(); // Prepare for writing
                fcout.write(byteBuffer);
                ((Buffer) byteBuffer).clear(); // Prepare for reading

                // The check runs only after a chunk is written, so a copy can run past the limit
                // by one chunk. With timeout 500 and an elapsed 620, it logs and returns -100,
                // leaving the chunks already written in the destination.
                if (timeout > 0) {
                    long offset = TimeUtils.currentTimeMillis() - currentTimeMillis;

                    if (offset > timeout) {
                        LogFacade.verbose(tag, String.format(decodeString(15, 42, 4440), timeout, offset));

                        return -100;
                    }
                }
            }
            // The result is the source file's length, not a count of bytes written.
            return originFile.length();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.debugWithCause(tag, decodeString(42, 57, 3245) + e, e);
            return -1;
        } finally {
            // This runs on every exit, including the -100 return, so both channels are always
            // released.
            try {
                if (fcin != null) {
                    fcin.close();
                }
                if (fcout != null) {
                    fcout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建文件
     *
     * @param path 文件路径
     * @return 创建成功则返回创建的文件句柄，否则为null
     */
    public static File createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return (null);
        }

        File file = new File(path);
        // The result of mkdirs is not checked; a parent that cannot be made shows up as an
        // exception from createNewFile.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try {
            // createNewFile returns false when the file already exists, and the existing file is
            // still returned; the FileOutputStream opened by the callers then truncates it.
            file.createNewFile();
            return file;
        } catch (Exception ex) {
            // On an exception, any file left at the path is removed before null is returned.
            if (file.exists()) {
                file.delete();
            }
            return null;
        }
    }

    /**
     * 将 Uri 指向的内容拷贝到指定文件
     *
     * @param context 上下文
     * @param uri     源 Uri
     * @param file    目标文件路径
     * @return 是否成功
     */
    public static boolean copyUriToFile(Context context, Uri uri, String file) {
        final String closeErrorMsg = decodeString(57, 76, 5951);
        final String tag = decodeString(76, 91, 689);

        // A null uri or empty path returns false without touching the content resolver.
        if (uri == null || TextUtils.isEmpty(file)) {
            return false;
        }

        ParcelFileDescriptor fd = null;
        FileChannel fcin = null;
        FileChannel fcout = null;
        try {
            // Context must be non-null. The open mode is a decoded constant, and a failure to open
            // throws inside the try and ends in the false below.
            fd = context.getContentResolver().openFileDescriptor(uri, decodeString(91, 92, 4701));

            if (fd == null) {
                return false;
            }

            fcin = new FileInputStream(fd.getFileDescriptor()).getChannel();
            fcout = new FileOutputStream(createFile(file)).getChannel();

            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4096);
            while (fcin.read(byteBuffer) != -1) {
                ((Buffer) byteBuffer).flip(); // Prepare for writing
                fcout.write(byteBuffer);
                ((Buffer) byteBuffer).clear(); // Prepare for reading
            }
            // True is returned only after the source reports end of stream; the finally block
            // still closes both channels and the descriptor.
            return (true);
        } catch (Exception ex) {
            // Any failure is logged and falls through to the false after the finally block.
            LogFacade.debugWithCause(tag, decodeString(92, 105, 9680), ex);
        } finally {
            try {
                if (fcin != null) {
                    fcin.close();
                }

                if (fcout != null) {
                    fcout.close();
                }

                if (fd != null) {
                    fd.close();
                }
            } catch (IOException ex) {
                // A failure while closing is logged with its own message and does not change the
                // result already chosen.
                LogFacade.debugWithCause(tag, closeErrorMsg, ex);
            }
        }

        return (false);
    }

    /**
     * 保存图片到指定文件
     *
     * @param src      源图片
     * @param destFile 目标文件
     * @return true - 成功，false - 失败
     */
    public static boolean saveBitmap(Bitmap src, String destFile) {
        if (src == null || TextUtils.isEmpty(destFile)) {
            return (false);
        }

        BufferedOutputStream b = null;
        try {
            // Unlike the copy methods, this does not go through createFile, so missing parent
            // directories make the open fail and return false.
            FileOutputStream f = new FileOutputStream(destFile);
            b = new BufferedOutputStream(f);
            // JPEG at quality 80; if compress reports failure, false is returned.
            if (!src.compress(Bitmap.CompressFormat.JPEG, 80, b)) {
                return (false);
            }
            b.flush();
            return (true);
        } catch (Exception e) {
            return (false);
        } finally {
            if (b != null) {
                try {
                    b.close();
                } catch (IOException e) {
                }
            }

            // The source bitmap is recycled on every path, including failure, so callers must not
            // use it after this call.
            src.recycle();
        }
    }

    /**
     * 删除文件
     *
     * @param path 文件路径
     * @return 是否成功
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return (false);
        }

        File f = new File(path);
        if (f.exists()) {
            File tmpFile = f;
            // The file is first renamed to a sibling name built from its parent path, two decoded
            // pieces and the current time, so the original path is released before deletion. If
            // the rename fails, the original is deleted in place.
            String newPath = f.getParent() + decodeString(105, 106, 3899) + System.currentTimeMillis()
                    + decodeString(106, 110, 4140);
            File trash = new File(newPath);
            if (f.renameTo(trash)) {
                tmpFile = trash;
            }

            return (tmpFile.delete());
        } else {
            return (false);
        }
    }

    /**
     * 更改文件名称
     *
     * @param sourcePath 原始文件名
     * @param targetPath 目标文件名
     * @return 是否成功
     */
    public static boolean renameFile(String sourcePath, String targetPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }

        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists() || !sourceFile.isFile()) {
            return false;
        }

        File targetFile = new File(targetPath);
        // A single-segment relative path such as a bare file name has no parent, so false is
        // returned.
        if (targetFile.getParentFile() == null) {
            return false;
        }

        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }

        // The result is just what renameTo reports; no copy-and-delete is tried when it fails.
        return sourceFile.renameTo(targetFile);
    }

    /**
     * jvm 退出时主动删除文件
     *
     * @param filePath 需要删除的文件路径
     */
    public static void deleteOnExit(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (file.exists()) {
            // Registration happens only if the file exists now; the deletion itself runs when the
            // VM exits.
            file.deleteOnExit();
        }
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return new File(filePath).exists();
    }
    /**
     * Holds the character data that decodeString reads; each call passes a start, an end and a
     * mask that must stay in step with this array.
     */
    private static short[] encodedStrings = {908, 953, 953, 940, 942, 933, 928, 936, 931, 953, 926, 953, 930, 959, 936, 4411, 4407, 4392,
            4385, 4472, 4396, 4401, 4405, 4413, 4407, 4397, 4396, 4472, 4477, 4395, 4472, 4412, 4397, 4394, 4409,
            4396, 4401, 4407, 4406, 4472, 4477, 4395, 3278, 3266, 3293, 3284, 3213, 3304, 3285, 3278, 3272, 3293,
            3289, 3268, 3266, 3267, 3223, 5980, 5968, 5967, 5958, 5919, 5980, 5971, 5968, 5964, 5978, 5919, 5974,
            5964, 5919, 5978, 5965, 5965, 5968, 5965, 752, 709, 709, 720, 722, 729, 732, 724, 735, 709, 738, 709,
            734, 707, 724, 4655, 9651, 9663, 9632, 9641, 9712, 9657, 9635, 9712, 9653, 9634, 9634, 9663, 9634, 3860,
            4211, 4184, 4161, 4188, };

    // 按异或掩码解码 encodedStrings 中 [startOffset, endIndex) 区间的字符
    private static String decodeString(final int startOffset, final int endIndex, final int mask) {
        // The result has endIndex - startOffset characters; each short is XORed with the mask and
        // narrowed to a char.
        final char[] chars = new char[endIndex - startOffset];
        for (int i = 0; i < endIndex - startOffset; i++) {
            chars[i] = (char) (encodedStrings[startOffset + i] ^ mask);
        }
        return new String(chars);
    }
}
