package unnamed;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Pictures of the QR share card: drawn from a view, written to a file or to the photo album. */
public final class QrImageUtils {
    private QrImageUtils() {
    }

    /** The view as drawn now, at its laid-out size. */
    public static Bitmap extractBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Adds the picture to the device's photo album. */
    public static boolean saveBitmapToAlbum(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        Uri uri = Utils.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = Utils.getApp().getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
