package com.vivo.push.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

/** Writes a debug log file of the push client (in the app's files, under the name given): when it was written and for which app. */
public final class FileLogWriter {
    private File file;
    private String packageName;

    public void init(Context context, String name) {
        file = new File(context.getFilesDir(), name);
        packageName = context.getPackageName();
    }

    public void write() {
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + packageName + " debug=" + PushLogger.isDebug() + "\n");
        } catch (Exception e) {
            PushLogger.logError("FileLogWriter", "write " + file, e);
        }
    }
}
