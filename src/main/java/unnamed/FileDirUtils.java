package unnamed;

import android.content.Context;

import java.io.File;

/** The picture selector's working folders. */
public final class FileDirUtils {
    private FileDirUtils() {
    }

    /** The folder that cropped pictures are written to (made when missing). */
    public static File getCropDir(Context context) {
        File dir = new File(context.getCacheDir(), "crop");
        dir.mkdirs();
        return dir;
    }
}
