package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.List;

/**
 * Opens the album to pick pictures; the result comes back to the activity's onActivityResult with
 * the request code 188, read by PictureSelector's obtainMultipleResult.
 */
public final class MediaPickerHelper {
    public static final int REQUEST_CODE_CHOOSE = 188;

    private MediaPickerHelper() {
    }

    public static void pickImages(Activity activity, List<?> selected, boolean camera, int maxCount, int spanCount, boolean compress) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    /** pickImages without compressing, under the name (openAlbum) most screens call it. */
    public static void openAlbum(Activity activity, List<?> selected, boolean camera, int maxCount, int spanCount) {
        pickImages(activity, selected, camera, maxCount, spanCount, false);
    }
}
