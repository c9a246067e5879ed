package unnamed;

import android.app.Activity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.LogInfoEntity;

/**
 * Exports the app's kept log entries (the log table) to a text file in the app's external files
 * folder, headed by the session token, and shares the file.
 */
public final class LogExporter {
    private LogExporter() {
    }

    public static void export(Activity activity, String token) {
        AppDatabase.getInstance().logInfoDao().getFirstLogs().subscribe(logs -> {
            File file = new File(activity.getExternalFilesDir("log"), "app_log_" + System.currentTimeMillis() + ".txt");
            write(file, token, logs);
            activity.runOnUiThread(() -> ShareUtils.shareFile(activity, file));
        }, error -> com.blankj.utilcode.util.LogUtils.dTag("LogExporter", error.getMessage()));
    }

    private static void write(File file, String token, List<LogInfoEntity> logs) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("token: " + token + "\n");
            for (LogInfoEntity log : logs) {
                writer.write(log.getTimestamp() + " [" + log.getAppVersionCode() + "] " + log.getLogInfo() + "\n");
            }
        }
    }
}
