/*
 * Copies a local image or video file into the shared media collection. insertMediaRecord first
 * creates a MediaStore row under the external images or video URI. The row holds the file name and
 * a MIME type, plus the file's last-modified time on Android Q and above. copyFileToUri then opens
 * that row's URI for writing and streams the file's bytes into it. The public methods return false
 * when the row cannot be created or opened, or when the copy fails.
 */
package com.qiyukf.unicorn.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.qiyukf.unicorn.util.DeviceInfo2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaSaver {
    /**
     * Masked codes sliced by decodeString into column names, MIME types, the open mode and log
     * messages.
     */
    private static short[] encodedStrings = {915, 936, 933, 959, 956, 928, 941, 949, 915, 930, 941, 929, 937, 2089, 2093, 2081, 2087, 2085, 2159, 2090, 2096, 2085, 2087, 9665, 9694, 9683, 9682, 9688, 9624, 9690, 9671, 9603, 1208, 1212, 1208, 1200, 1162, 1185, 1196, 1189, 1200, 7237, 7232, 7253, 7236, 7253, 7232, 7242, 7236, 7247, 6838, 6801, 6805, 6845, 6784, 6796, 6813, 6794, 6806, 6809, 6804, 6827, 6796, 6807, 6794, 6809, 6815, 6813, 6825, 6872, 6814, 6807, 6797, 6794, 7781, 7746, 7750, 7790, 7763, 7775, 7758, 7769, 7749, 7754, 7751, 7800, 7775, 7748, 7769, 7754, 7756, 7758, 7802, 7691, 7774, 7769, 7751, 7691, 7746, 7768, 7691, 7749, 7774, 7751, 7751, 2814, 2777, 2781, 2805, 2760, 2756, 2773, 2754, 2782, 2769, 2780, 2787, 2756, 2783, 2754, 2769, 2775, 2773, 2785, 2704, 2787, 2769, 2758, 2773, 2806, 2777, 2780, 2773, 2704, 2774, 2777, 2780, 2773, 2814, 2769, 2781, 2773, 2701, 2763, 2765, 463, 4566, 4593, 4597, 4573, 4576, 4588, 4605, 4586, 4598, 4601, 4596, 4555, 4588, 4599, 4586, 4601, 4607, 4605, 4553, 4536, 4584, 4601, 4586, 4603, 4605, 4596, 4574, 4593, 4596, 4605, 4572, 4605, 4587, 4603, 4586, 4593, 4584, 4588, 4599, 4586, 4536, 4593, 4587, 4536, 4598, 4589, 4596, 4596, 9010, 8981, 8977, 9017, 8964, 8968, 8985, 8974, 8978, 8989, 8976, 9007, 8968, 8979, 8974, 8989, 8987, 8985, 9005, 9052, 8968, 8980, 8974, 8985, 8985, 8118, 8081, 8085, 8125, 8064, 8076, 8093, 8074, 8086, 8089, 8084, 8107, 8076, 8087, 8074, 8089, 8095, 8093, 8105, 8152, 8091, 8089, 8076, 8091, 8080, 8152, 8087, 8086, 8093, 4081, 4054, 4050, 4090, 4039, 4043, 4058, 4045, 4049, 4062, 4051, 4076, 4043, 4048, 4045, 4062, 4056, 4058, 4078, 3999, 4060, 4062, 4043, 4060, 4055, 3999, 4043, 4040, 4048};
    private static final Logger logger = LoggerFactory.getLogger(MediaSaver.class);

    // Decodes the XOR-masked characters in encodedStrings[start, end).
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null when the insert throws or yields no URI, and copyFileToUri treats that null as
     * failure.
     */
    private static Uri insertMediaRecord(Context context, File file, boolean isImage) {
        ContentValues values = new ContentValues();
        String imageName = file.getName();
        values.put(decodeString(0, 13, 972), imageName);
        // isImage picks which of two masked MIME strings is stored and which external collection
        // receives the row.
        String mimeType = isImage ? decodeString(13, 23, 2112) : decodeString(23, 32, 9655);
        values.put(decodeString(32, 41, 1237), mimeType);

        if (DeviceInfo2.isAndroidQOrAbove()) {
            // Added only on Android Q and above, and holds the file's last-modified time as a
            // long.
            values.put(decodeString(41, 50, 7201), file.lastModified());
        }
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Copies in 4096-byte chunks, writing exactly the count read each time, and flushes once read
     * returns -1. Neither stream is closed here, since the caller owns both.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                outputStream.flush();
                return;
            }
        }
    }

    /**
     * A null file returns false before any MediaStore row is inserted.
     */
    public static boolean saveImage(Context context, File file) {
        if (file == null) {
            return false;
        }
        return copyFileToUri(context, file, insertMediaRecord(context, file, true));
    }

    /**
     * A null URI from insertMediaRecord ends here with a log line and false.
     */
    private static boolean copyFileToUri(Context context, File file, Uri uri) {
        if (uri == null) {
            logger.info(decodeString(74, 105, 7723));
            return false;
        }
        logger.info(decodeString(105, 145, 2736), file.getName());
        ContentResolver contentResolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // A FileNotFoundException leaves the descriptor null, so the null check below handles
            // both failure modes.
            parcelFileDescriptor = contentResolver.openFileDescriptor(uri, decodeString(145, 146, 440));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (parcelFileDescriptor == null) {
            logger.info(decodeString(146, 194, 4504));
            return false;
        }
        // Writes go to the descriptor's file descriptor, which is why the descriptor is closed
        // along with this stream after the copy.
        FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e6) {
            logger.error(decodeString(219, 248, 8184), e6);
            try {
                fileOutputStream.close();
            } catch (IOException e7) {
                logger.error(decodeString(248, 277, 4031), e7);
            }
            return false;
        }
        try {
            copyStream(fileInputStream, fileOutputStream);
        } catch (IOException e3) {
            logger.error(decodeString(194, 219, 9084), e3);
            return false;
        } finally {
            try {
                fileOutputStream.close();
                fileInputStream.close();
                parcelFileDescriptor.close();
            } catch (IOException e2) {
                logger.error(decodeString(50, 74, 6904), e2);
            }
        }
        return true;
    }

    /**
     * Only the context is checked for null here.
     */
    public static boolean saveVideo(Context context, File file) {
        if (context == null) {
            return false;
        }
        return copyFileToUri(context, file, insertMediaRecord(context, file, false));
    }
}
