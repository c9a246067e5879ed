/*
 * Static entry points over the StoragePaths singleton. They resolve per-type file paths, report
 * mount state and free space, delete files or whole type directories, and build picture and movie
 * directory paths. initStorage must run before any path method, because StoragePaths builds every
 * path from a root that stays null until initRootDir sets it.
 */
package com.qiyukf.unicorn.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qiyukf.unicorn.util.DeviceInfo2;

import java.io.File;

public final class StorageDirs2 {
    /**
     * Masked suffixes appended to the picture and movie directory paths.
     */
    private static short[] encodedStrings = {4603, 4517, 4541, 4525, 4513, 4603, 324, 282, 258, 274, 286, 324};

    // Decodes the XOR-masked characters in encodedStrings[start, end).
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null for an empty resolved path. Otherwise it creates any missing parent
     * directories, ignores the mkdirs result, and returns the path whether or not creation worked.
     */
    public static String getOrCreateFilePath(String str, StorageDirs storageDirs) {
        String filePath = StoragePaths.getInstance().getFilePath(str, storageDirs);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File parentFile = new File(filePath).getParentFile();
        if (!(parentFile == null || parentFile.exists())) {
            parentFile.mkdirs();
        }
        return filePath;
    }

    public static void initStorage(Context context) {
        StoragePaths.getInstance().initRootDir(context);
    }

    /**
     * Deletes a single file, or a directory together with its whole tree, including the directory
     * itself.
     */
    public static void deleteFile(File file) {
        deleteRecursive(file, false);
    }

    // When keepDirectories is set, only files are removed from the top-level entry.
    private static void deleteRecursive(File file, boolean keepDirectories) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File child : listFiles) {
                        deleteRecursive(child, false);
                    }
                }
            }
            if (file.isFile() || !keepDirectories) {
                file.delete();
            }
        }
    }

    public static boolean isExternalStorageMounted() {
        return StoragePaths.getInstance().isExternalStorageMounted();
    }

    /**
     * Returns false when external storage is not mounted. Otherwise it compares the root's free
     * bytes with the type's minimum, and equal counts as enough.
     */
    public static boolean hasEnoughSpace(StorageDirs storageDirs) {
        boolean isExternalStorageMounted = StoragePaths.getInstance().isExternalStorageMounted();
        boolean enough = false;
        if (!isExternalStorageMounted) {
            return false;
        }
        if (StoragePaths.getInstance().getAvailableSpace() >= storageDirs.getMinSpace()) {
            enough = true;
        }
        return enough;
    }

    public static String getPicturesDir(Context context) {
        String absolutePath;
        if (DeviceInfo2.isAndroidQOrAbove()) {
            // When the app-specific external directory is unavailable, the prefix is an empty
            // string, so the result is only the suffix.
            if (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) == null) {
                absolutePath = "";
            } else {
                absolutePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            }
            return absolutePath + decodeString(0, 6, 4564);
        }
        // Below Android Q, the public shared Pictures directory is used instead of the
        // app-specific one.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + decodeString(0, 6, 4564);
    }

    public static String getTypeDir(StorageDirs storageDirs) {
        return StoragePaths.getInstance().getTypeDir(storageDirs);
    }

    public static String getExistingFilePath(String str, StorageDirs storageDirs) {
        return StoragePaths.getInstance().getExistingFilePath(str, storageDirs);
    }

    public static String getMoviesDir(Context context) {
        String absolutePath;
        // On Android Q and above, this uses the app-specific Movies directory, falling back to an
        // empty prefix when it is unavailable.
        if (DeviceInfo2.isAndroidQOrAbove()) {
            if (context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) == null) {
                absolutePath = "";
            } else {
                absolutePath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
            }
            return absolutePath + decodeString(6, 12, 363);
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + decodeString(6, 12, 363);
    }

    /**
     * Empties the type directory but keeps the directory itself. Returns true regardless of what
     * the deletes did.
     */
    public static boolean clearType(StorageDirs storageDirs) {
        deleteRecursive(new File(StoragePaths.getInstance().getTypeDir(storageDirs)), true);
        return true;
    }
}
