package com.qiyukf.unicorn.attachment.file;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists what the file picker shows of a folder: the entries the filter accepts, files no larger
 * than maxSize (when it is above 0); with recursive, the files of the sub-folders instead of the
 * sub-folders themselves.
 */
public final class FileScanner {

    private FileScanner() {
    }

    public static List<File> getFileList(String path, FileFilter filter, boolean recursive, long maxSize) {
        List<File> result = new ArrayList<>();
        File[] children = new File(path).listFiles(filter);
        if (children == null) {
            return result;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    result.addAll(getFileList(child.getAbsolutePath(), filter, true, maxSize));
                } else {
                    result.add(child);
                }
            } else if (maxSize <= 0 || child.length() <= maxSize) {
                result.add(child);
            }
        }
        return result;
    }
}
