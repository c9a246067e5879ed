// Stand-in for utilcode's FileUtils under its obfuscated name n_2: Q = getFsAvailableSize(path),
// R = getFsTotalSize(path), the free and total bytes of the file system holding the path
// (0 for an empty path).
package com.blankj.utilcode.util;

import android.os.StatFs;
import android.text.TextUtils;

public final class n_2 {

    public static long Q(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return new StatFs(path).getAvailableBytes();
    }

    public static long R(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return new StatFs(path).getTotalBytes();
    }
}
