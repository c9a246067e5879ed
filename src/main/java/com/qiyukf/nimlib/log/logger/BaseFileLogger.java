/*
 * Basic file logger: write() appends each line to the file at logPath, and open() can first shrink
 * that file. When trim is requested, open() cuts an oversized file down and then logs an info
 * message. That message is queued on the worker thread and written after open() returns.
 */
package com.qiyukf.nimlib.log.logger;

import com.qiyukf.nimlib.log.logger.file.FileUtils;

/**
 * 文件日志基础功能实现
 */
public class BaseFileLogger extends AbstractLogger {

    private static short[] xorKeys = {1246, 1277, 1269, 6253, 6262, 6252, 6263, 6256, 6261, 6206, 6258, 6257, 6265, 6206,
            6253, 6251, 6269, 6269, 6267, 6253, 6253};

    private static String decodeXor(int startIdx, int endIdx, int xorKey) {
        char[] result = new char[endIdx - startIdx];
        for (int i = 0; i < endIdx - startIdx; i++) {
            result[i] = (char) (xorKeys[startIdx + i] ^ xorKey);
        }
        return new String(result);
    }

    @Override
    public void write(String log) {
        // Opens, appends to and closes the file on every line. Failures are swallowed inside
        // FileUtils.appendText.
        FileUtils.appendText(log, logPath);
    }

    @Override
    public void open(boolean trim) {
        // trimFile leaves the file alone while it is under maxFileSize. Otherwise it keeps the
        // last trimToBytes bytes.
        if (trim) {
            // 文件过大则裁切
            FileUtils.trimFile(logPath, maxFileSize, trimToBytes);
            info(decodeXor(0, 3, 1170), decodeXor(3, 21, 6174));
        }
    }

    @Override
    public void close() {
    }
}
