// Stand-in for utilcode's FileUtils: getFsAvailableSize(path) and getFsTotalSize(path), the free
// and total bytes of the file system holding the path (0 for an empty path).
package com.blankj.utilcode.util;

import android.os.StatFs;
import android.text.TextUtils;

public final class FileUtils {

    public static long getFsAvailableSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return new StatFs(path).getAvailableBytes();
    }

    public static long getFsTotalSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return new StatFs(path).getTotalBytes();
    }
}
