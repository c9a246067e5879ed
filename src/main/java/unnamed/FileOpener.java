package unnamed;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.FileProvider;

import java.io.File;

/** Opens a file in an app that shows its type (a PDF viewer for a report). */
public final class FileOpener {
    private FileOpener() {
    }

    public static void open(Activity activity, File file) {
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), file.getName().endsWith(".pdf") ? "application/pdf" : "*/*");
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(view, file.getName()));
    }
}
