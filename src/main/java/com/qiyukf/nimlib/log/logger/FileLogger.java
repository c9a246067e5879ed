/*
 * File logger that hands every line to a LogFileSink instead of appending to the file directly.
 * open() first runs the parent's optional trim. It then derives a second path beside logPath by
 * inserting a fixed marker before the file extension, or by appending a different fixed suffix
 * when there is none, and opens the sink with both paths. write and close forward to the sink.
 * Lines are dropped while no sink exists.
 */
package com.qiyukf.nimlib.log.logger;

import com.qiyukf.nimlib.log.sink.LogFileSink;

import java.io.File;

/**
 * 文件日志工具
 */
public final class FileLogger extends BaseFileLogger {

    private static short[] xorKeys = {9706, 9688, 9684, 9669, 9669, 9680, 9681, 9627, 5189, 5239, 5243, 5226, 5226, 5247,
            5246};

    private LogFileSink sink;

    private static String decodeXor(int startIdx, int endIdx, int xorKey) {
        char[] result = new char[endIdx - startIdx];
        for (int i = 0; i < endIdx - startIdx; i++) {
            result[i] = (char) (xorKeys[startIdx + i] ^ xorKey);
        }
        return new String(result);
    }

    @Override
    public final void write(String log) {
        // Before the first open() there is no sink, and lines are silently dropped.
        if (sink != null) {
            sink.write(log);
        }
    }

    @Override
    public final void open(boolean trim) {
        super.open(trim);
        String fullLogPath = logPath;

        // Needs logPath to contain File.separator, which joinPath always inserts. Without one,
        // lastIndexOf returns -1 and substring throws.
        String parentPath = fullLogPath.substring(0, fullLogPath.lastIndexOf(File.separator));

        String fileName = fullLogPath;


        if (!(fileName == null || fileName.length() <= 0)) {
            int lastUnixPos = fileName.lastIndexOf('/');

            // A trailing '/' leaves the full path as the file name.
            if (lastUnixPos >= 0 && lastUnixPos < fileName.length() - 1) {
                fileName = fileName.substring(lastUnixPos + 1);
            }
        }

        String newPathFile;
        boolean flag = false;
        // An extension counts only when a dot exists and is not the last character. For "app.log"
        // the dot is at index 3 of 7; for "trace." the dot is last, so the no-extension branch is
        // taken.
        int lastDotFullPos = fileName.lastIndexOf('.');
        if (lastDotFullPos >= 0 && lastDotFullPos < fileName.length() - 1) {
            flag = true;
        }

        if (flag) {
            String fileNameNew;
            if (!(fileName.length() <= 0)) {
                int lastDotFileNamePos = fileName.lastIndexOf('.');

                if (lastDotFileNamePos < 0 || lastDotFileNamePos >= fileName.length()) {
                    fileNameNew = fileName;
                } else {
                    fileNameNew = fileName.substring(0, lastDotFileNamePos);
                }
            } else {
                fileNameNew = fileName;
            }
            String suffixName;
            if (!(fileName.length() <= 0)) {
                int lastDotExtPos = fileName.lastIndexOf('.');

                if (lastDotExtPos >= 0 && lastDotExtPos < fileName.length() - 1) {
                    suffixName = fileName.substring(lastDotExtPos + 1);
                } else {
                    suffixName = "";
                }
            } else {
                suffixName = "";
            }

            // Example: "/data/logs/app.log" gives parent "/data/logs", base "app" and suffix
            // "log". The result is "/data/logs/app" plus the eight decoded marker chars plus
            // "log".
            newPathFile = parentPath + File.separator + fileNameNew + decodeXor(0, 8, 9653) + suffixName;
        } else {

            newPathFile = parentPath + File.separator + fileName + decodeXor(8, 15, 5146);

        }

        // The sink is created once and reused, so a later open() reopens the same object rather
        // than leaking a new one.
        if (sink == null) {
            sink = new LogFileSink();
        }
        sink.open(newPathFile, fullLogPath);
    }


    @Override
    public final void close() {
        if (sink != null) {
            sink.close();
        }
    }

}
