package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture pickers for a screen: the album (answered with request code 188) or the camera
 * (909); the screen reads the picked pictures in onActivityResult. Crop and aspect are passed on
 * to the picker as extras.
 */
public final class PictureHelper {
    public static final int REQUEST_ALBUM = 188;
    public static final int REQUEST_CAMERA = 909;

    private PictureHelper() {
    }

    public static void openAlbum(Activity activity, List<LocalMedia> selected, boolean crop, int aspectX, int aspectY) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(withCrop(intent, crop, aspectX, aspectY), REQUEST_ALBUM);
    }

    public static void openCamera(Activity activity, List<LocalMedia> selected, boolean crop, int aspectX, int aspectY) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(withCrop(intent, crop, aspectX, aspectY), REQUEST_CAMERA);
    }

    private static Intent withCrop(Intent intent, boolean crop, int aspectX, int aspectY) {
        if (crop) {
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        return intent;
    }
}
