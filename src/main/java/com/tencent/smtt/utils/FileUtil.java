package com.tencent.smtt.utils;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists() && file.isFile();
    }
}
