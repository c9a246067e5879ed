package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The app's small disk cache: a value kept as JSON under its key, in one file per key in the
 * app's cache folder (DataCache/).
 */
public final class DataCache {
    private final File dir;

    private DataCache(File dir) {
        this.dir = dir;
    }

    public static DataCache get(Context context) {
        File dir = new File(context.getCacheDir(), "DataCache");
        dir.mkdirs();
        return new DataCache(dir);
    }

    /** Keeps the value under the key, replacing what was kept there. */
    public void put(String key, Object value) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())))) {
            out.write(GsonUtils2.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
