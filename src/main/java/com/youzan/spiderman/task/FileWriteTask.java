/*
 * Writes a string to a path in steps. The content first goes to a temporary file whose path is
 * formatted from the target; then any existing target is deleted and the temporary file is renamed
 * into its place.
 */
package com.youzan.spiderman.task;

import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.IOUtils;
import com.youzan.spiderman.utils.Logger;

public class FileWriteTask extends BackgroundTask {
    private static short[] finalEncodedChars = {4352, 4438, 4474, 4433, 4424, 4437, 8782};
    /**
     * TAG is computed from the table once, when the class loads.
     */
    private static String TAG = deriveString(6, 7, 8748);
    private String filePath;
    private String content;

    // Decodes a slice of the XOR-encoded table.
    private static String deriveString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (finalEncodedChars[start + index] ^ xorKey);
            index++;
        }
        return new String(chars);
    }

    public FileWriteTask(String localFilePath, String writeContent) {
        filePath = localFilePath;
        content = writeContent;
    }

    public static FileWriteTask create(String localFilePath, String writeContent) {
        return new FileWriteTask(localFilePath, writeContent);
    }

    @Override
    public void execute() throws Throwable {
        Object[] formatArgs = {filePath};
        // The format string comes from the table, and filePath is its only argument.
        String tempFilePath = String.format(deriveString(0, 6, 4389), formatArgs);
        FileUtil.createFile(tempFilePath);
        IOUtils.writeStringToFile(tempFilePath, content);
        // If the process stops between this delete and the rename, the target is gone and only the
        // temporary file holds the content.
        if (FileUtil.checkFileExists(filePath)) {
            FileUtil.deleteFile(filePath);
        }
        FileUtil.renameToFile(tempFilePath, filePath);
    }

    @Override
    public void onError(Throwable th) {
        Logger.e(TAG, th);
    }
}
