// Stand-in for utilcode's ImageUtils under the name the code uses: getBitmap (decode a file) and
// saveToAlbum (save2Album: write the bitmap as a new picture in the app's pictures folder),
// saveToFile (save), viewToBitmap (view2Bitmap: the view drawn at its laid-out size).
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    public static File saveToAlbum(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return null;
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) return null;
        dir.mkdirs();
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, System.currentTimeMillis() + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null || file == null) return false;
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static Bitmap viewToBitmap(View view) {
        if (view == null) return null;
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
