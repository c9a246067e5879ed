package unnamed;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a file through the system share sheet.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void shareFile(Activity activity, File file) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(file.getName().endsWith(".pdf") ? "application/pdf" : "*/*");
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, file.getName()));
    }
}
