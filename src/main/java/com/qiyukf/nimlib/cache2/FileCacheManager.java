/*
 * Manages one on-disk cache root that holds one subdirectory per CacheType, and resolves file
 * paths inside it. The singleton must be given init before any path method is used. init picks the
 * root: the given path if it can be created as a directory, otherwise the context cache directory
 * plus a masked suffix, otherwise the SDK default. It then creates every subdirectory and a
 * .nomedia marker. The available flag records whether the root lies in the app's own directories
 * or a storage permission is held. ensureDirsReady rechecks that permission later and rebuilds the
 * directories once it is granted.
 */
package com.qiyukf.nimlib.cache2;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.util.NIMUtil;
import com.qiyukf.nimlib.util.PermissionUtils;

import java.io.File;
import java.io.IOException;

public final class FileCacheManager {
    /**
     * Created lazily and only through the synchronized getInstance, so all callers share this one
     * object.
     */
    private static FileCacheManager instance;
    /**
     * Stays null until init sets it. The path getters concatenate it directly, so a call before
     * init yields strings beginning with "null".
     */
    private String cacheDirPath = null;
    private Context context;
    /**
     * Starts true and is recomputed in init. It is true when the root is inside an app directory
     * or the storage permission is held.
     */
    private boolean available = true;

    public static String NO_MEDIA_NAME = ".nomedia";

    /**
     * XOR-masked characters read in slices by decode. The start, end and key triples at each call
     * site depend on this exact layout.
     */
    private static short[] ENCODED = {5642, 5644, 5658, 5727, 5647, 5642, 5661, 5651, 5654, 5660, 5727, 5644, 5643, 5648,
            5645, 5662, 5656, 5658, 5715, 5727, 5647, 5662, 5643, 5655, 5698, 2880, 8958, 8945, 8955, 8941, 8944, 8950,
            8955, 8881, 8943, 8954, 8941, 8946, 8950, 8940, 8940, 8950, 8944, 8945, 8881, 8904, 8909, 8918, 8907, 8922,
            8896, 8922, 8903, 8907, 8922, 8909, 8913, 8926, 8915, 8896, 8908, 8907, 8912, 8909, 8926, 8920, 8922, 8282,
            8219, 8220, 8216, 8282, 4673, 655, 680, 684, 644, 697, 693, 676, 691, 687, 672, 685, 658, 693, 686, 691,
            672, 678, 676, 3038, 3012, 3044, 3027, 3036, 3044, 3011, 3032, 3013, 3030, 3024, 3026, 3045, 3026, 3030,
            3027, 3022, 2967, 3058, 3033, 3009, 3038, 3013, 3032, 3033, 3034, 3026, 3033, 3011, 2969, 3024, 3026, 3011,
            3058, 3023, 3011, 3026, 3013, 3033, 3030, 3035, 3044, 3011, 3032, 3013, 3030, 3024, 3026, 3059, 3038, 3013,
            3026, 3028, 3011, 3032, 3013, 3022, 2975, 2974, 2967, 2954, 2954, 2967, 3033, 3010, 3035, 3035, 2357, 2359,
            2349, 2358, 2348, 2365, 2364};

    // Decodes the XOR-masked characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    private FileCacheManager() {}

    private static long getAvailableBytes(String path) {
        try {
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            // Free space is the available block count times the block size; for example, 1000
            // blocks of 4096 bytes gives 4,096,000. Any exception, such as a null or missing path,
            // returns 0, so callers cannot tell a failure from a full disk.
            return stat.getAvailableBlocks() * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static synchronized FileCacheManager getInstance() {
        if (instance == null) {
            instance = new FileCacheManager();
        }
        return instance;
    }

    /**
     * In load mode the method returns an empty string unless a regular file already exists there.
     * In save mode it returns the path unchecked and creates nothing.
     */
    private String buildPath(String fileName, CacheType cacheType, boolean isLoad) {
        String path = getDirPath(cacheType);
        String filepath = path + fileName;
        File file = new File(filepath);
        if (isLoad) {
            if (!file.exists() || file.isDirectory()) {
                return "";
            }
            return filepath;
        }
        return filepath;
    }

    private boolean isInAppDir(String path) {
        // An empty path, or an exception while resolving canonical paths, falls through to false.
        // Each directory is compared by its canonical path as a plain string prefix.
        if (!TextUtils.isEmpty(path)) {
            try {
                File externalCacheDir = this.context.getExternalCacheDir();
                if (externalCacheDir != null && path.startsWith(externalCacheDir.getCanonicalPath())) {
                    return true;
                }
                File externalFileDir = this.context.getExternalFilesDir(null);
                if (externalFileDir != null && path.startsWith(externalFileDir.getCanonicalPath())) {
                    return true;
                }
                if (path.startsWith(this.context.getCacheDir().getCanonicalPath()) || path.startsWith(this.context.getFilesDir().getCanonicalPath())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        decode(0, 25, 5759).concat(String.valueOf(path));
        return false;
    }

    private void initCacheDirs() {
        File dirFile = new File(this.cacheDirPath);
        // A plain file occupying the root's name is deleted so that mkdirs on the subdirectories
        // below can create the root as a directory.
        if (dirFile.exists() && !dirFile.isDirectory()) {
            dirFile.delete();
        }
        boolean dirInitialized = true;
        for (CacheType cacheType : CacheType.values()) {
            String dirPath = this.cacheDirPath + cacheType.getSubDir();
            File dir = new File(dirPath);
            boolean exists = dir.exists();
            // The non-short-circuit & still makes every subdirectory be attempted after an earlier
            // mkdirs fails. The flag stays true only if all of them exist afterwards.
            dirInitialized = dirInitialized & (exists ? true : dir.mkdirs());
        }
        // The .nomedia marker is written only when every subdirectory is in place. An IOException
        // is printed and otherwise ignored.
        if (dirInitialized) {
            File noMedia = new File(this.cacheDirPath + decode(25, 26, 2927) + NO_MEDIA_NAME);
            try {
                if (!noMedia.exists()) {
                    noMedia.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean checkStoragePermission() {
        if (this.context == null) {
            return false;
        }
        // The permission name is taken from the masked table. A null context reports no
        // permission.
        return PermissionUtils.hasPermission(this.context, decode(26, 67, 8863));
    }

    public final String getDirPath(CacheType cacheType) {
        return this.cacheDirPath + cacheType.getSubDir();
    }

    public final String getFilePath(String fileName, CacheType cacheType) {
        return buildPath(fileName, cacheType, false);
    }

    public final void init(Context context, String cacheDir) {
        this.context = context;
        if (TextUtils.isEmpty(cacheDir)) {
            try {
                // When no root was given, the app's internal cache directory plus a masked suffix
                // is used.
                if (context.getCacheDir() != null) {
                    cacheDir = context.getCacheDir().getAbsolutePath() + decode(67, 72, 8309);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // The flag is judged on the requested path, before the fallback to the SDK default is
        // applied. A null path fails the app-directory check and falls back to the permission
        // check.
        this.available = isInAppDir(cacheDir);
        if (!this.available) {
            this.available = checkStoragePermission();
        }
        if (!TextUtils.isEmpty(cacheDir)) {
            File dirFile = new File(cacheDir);
            if (!dirFile.exists()) {
                if (dirFile.getParentFile().exists()) {
                    dirFile.mkdir();
                } else {
                    dirFile.mkdirs();
                }
            }
            // The path is adopted only if it now exists as a directory. Otherwise cacheDirPath
            // keeps its previous value, which is null on the first init, and the default below
            // applies.
            if (dirFile.exists() && !dirFile.isFile()) {
                this.cacheDirPath = cacheDir;
                String letter = decode(72, 73, 4718);
                // A one-character suffix is appended when missing, because getDirPath and
                // buildPath join the root with subdirectory and file names by plain concatenation.
                if (!cacheDir.endsWith(letter)) {
                    this.cacheDirPath = cacheDir + letter;
                }
            }
        }
        if (TextUtils.isEmpty(this.cacheDirPath)) {
            this.cacheDirPath = NIMUtil.getNimDefaultCacheDir(context);
        }
        // The subdirectories are created even when available is false.
        initCacheDirs();
    }

    public final String getExistingFilePath(String fileName, CacheType cacheType) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return buildPath(fileName, cacheType, true);
    }

    /**
     * The result is true when there is no external storage directory or the root is not under it.
     * Only a root on external storage is checked against the storage state, compared with a masked
     * constant.
     */
    public final boolean checkExternalStorage() {
        if (Environment.getExternalStorageDirectory() == null) {
            LogFacade.verbose(decode(73, 91, 705), decode(91, 158, 2999));
            return true;
        }
        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        return this.cacheDirPath.startsWith(externalPath)
                ? Environment.getExternalStorageState().equals(decode(158, 165, 2392))
                : true;
    }

    public final long getAvailableSize() {
        return getAvailableBytes(this.cacheDirPath);
    }

    public final String getCacheDir() {
        return this.cacheDirPath;
    }

    /**
     * Once available is true it is never reset here, so later calls return at once. On a newly
     * granted permission, the directories are rebuilt before true is returned.
     */
    public final boolean ensureDirsReady() {
        if (this.available) {
            return true;
        }
        this.available = checkStoragePermission();
        if (this.available) {
            initCacheDirs();
        }
        return this.available;
    }
}
