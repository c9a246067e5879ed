package com.youzan.spiderman.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {
    private FileUtil() {
    }

    public static String getFileContent(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static void writeContentToFile(String path, String content) throws IOException {
        createFile(path);
        IOUtils.writeStringToFile(path, content);
    }

    /** Creates the file and its folders when absent. */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    public static boolean checkFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean renameToFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }
}
