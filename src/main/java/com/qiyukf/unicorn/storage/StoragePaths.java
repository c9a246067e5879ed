/*
 * Lazily created singleton that owns the storage root path. Each type directory is the root plus
 * StorageDirs.getDirName(), and file paths append the file name directly to that. initRootDir
 * places the root under the app's external files directory, creates a directory for every
 * StorageDirs value, and creates a marker file once all of them exist. The class also reports
 * external storage mount state and free bytes for the root.
 */
package com.qiyukf.unicorn.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

final class StoragePaths {
    /**
     * Masked codes for the mount-state constant, the path separator, the root folder name and the
     * marker file name.
     */
    private static short[] encodedStrings = {841, 843, 849, 842, 848, 833, 832, 8056, 7508, 7512, 7514, 7449, 7494, 7518, 7502, 7490, 7516, 7505, 7449, 7490, 7513, 7518, 7508, 7512, 7493, 7513, 7448, 6989, 6988, 6924, 6925, 6927, 6919, 6918, 6923, 6915};

    // Decodes the XOR-masked characters in encodedStrings[start, end).
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Stays null until initRootDir runs, and string concatenation in getTypeDir would then start
     * every path with the text null.
     */
    private String rootPath = null;
    private static StoragePaths instance;

    private StoragePaths() {
    }

    /**
     * Any StatFs failure, such as a missing or null path, returns 0, so hasEnoughSpace fails for
     * any positive minimum. The int block count is widened to long by the multiplication, so
     * 1,000,000 blocks of 4096 bytes give 4,096,000,000 without int overflow.
     */
    private static long getAvailableBytes(String f) {
        long blockSize;
        int availableBlocks;
        try {
            StatFs statFs = new StatFs(f);
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        return availableBlocks * blockSize;
    }

    /**
     * The method lock and the inner block use the same class monitor, so only one instance is ever
     * created.
     */
    public static synchronized StoragePaths getInstance() {
        StoragePaths storagePaths;
        synchronized (StoragePaths.class) {
            if (instance == null) {
                instance = new StoragePaths();
            }
            storagePaths = instance;
        }
        return storagePaths;
    }

    /**
     * No separator is inserted between the type directory and str. With mustExist set, this
     * returns an empty string when the path is missing or is a directory.
     */
    private String resolvePath(String str, StorageDirs storageDirs, boolean mustExist) {
        StringBuilder sb = new StringBuilder(getTypeDir(storageDirs));
        sb.append(str);
        String path = sb.toString();
        if (mustExist) {
            File file = new File(path);
            if (!file.exists() || file.isDirectory()) {
                return "";
            }
        }
        return path;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(decodeString(0, 7, 804));
    }

    public final String getTypeDir(StorageDirs storageDirs) {
        return this.rootPath + storageDirs.getDirName();
    }

    public final String getFilePath(String str, StorageDirs storageDirs) {
        return resolvePath(str, storageDirs, false);
    }

    /**
     * Without an external files directory, rootPath becomes only the single separator string and
     * nothing is created on disk.
     */
    public final void initRootDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        String str = decodeString(7, 8, 8023);
        if (externalFilesDir == null) {
            this.rootPath = str;
            return;
        }
        this.rootPath = externalFilesDir.getAbsolutePath() + str + decodeString(8, 27, 7479);
        File file = new File(this.rootPath);
        // A regular file sitting at the root path is deleted, so that mkdirs can create the
        // directory tree there.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
        boolean allCreated = true;
        for (StorageDirs storageDirs : StorageDirs.values()) {
            String dirPath = getTypeDir(storageDirs);
            File dir = new File(dirPath);
            // mkdirs runs only for a missing directory. allCreated turns false if any directory
            // neither existed nor could be made.
            boolean exists = dir.exists() || dir.mkdirs();
            allCreated = exists && allCreated;
        }
        if (allCreated) {
            // The marker is created only when all type directories exist. A failure in
            // createNewFile is printed and not propagated.
            File markerFile = new File(this.rootPath + decodeString(27, 36, 7010));
            try {
                if (!markerFile.exists()) {
                    markerFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final String getExistingFilePath(String str, StorageDirs storageDirs) {
        // An empty name returns an empty string without touching the file system.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return resolvePath(str, storageDirs, true);
    }

    public final long getAvailableSpace() {
        return getAvailableBytes(this.rootPath);
    }
}
