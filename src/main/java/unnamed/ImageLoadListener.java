/*
 * Reacts to load events of a subsampling image view. On success it hides the progress bar and
 * picks a minimum scale type. On failure it decodes the file itself as a bitmap and shows that, or
 * an error resource if decoding gives null. Preview, tile, ready and release events are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class ImageLoadListener implements SubsamplingScaleImageView.OnImageEventListener {
    public final int errorImageResId;
    public final SubsamplingScaleImageView imageView;
    public final File resourceFile;
    public final ProgressBar progressBar;
    /**
     * Chooses the minimum scale type once loading succeeds.
     */
    public final boolean longImage;

    public ImageLoadListener(SubsamplingScaleImageView imageView, ProgressBar progressBar,
            int errorImageResId, boolean longImage, File file) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.errorImageResId = errorImageResId;
        this.longImage = longImage;
        this.resourceFile = file;
    }

    @Override
    public void onReady() {

    }

    /**
     * SCALE_TYPE_START shows a long image from its start, while CENTER_INSIDE lets the whole image
     * fit inside the view.
     */
    @Override
    public void onImageLoaded() {
        progressBar.setVisibility(View.INVISIBLE);
        if (longImage) {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        } else {
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        }
    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {
        // A second attempt after the view's own loader failed, decoding resourceFile at the view's
        // measured width and height.
        Bitmap bitmap = ImageUtils.decodeFile(resourceFile, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        if (bitmap != null) {
            imageView.setImage(ImageSource.bitmap(bitmap));
        } else {
            imageView.setImage(ImageSource.resource(errorImageResId));
        }
        // The progress bar is hidden on both branches, after the replacement image has been set.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }
}
