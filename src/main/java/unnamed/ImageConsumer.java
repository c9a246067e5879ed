package unnamed;

import android.widget.ImageView;

/**
 * Callback that receives an {@link ImageView}.
 */
public interface ImageConsumer {
  /**
   * Receives the image view to act on; nothing is returned.
   */
  void apply(ImageView imageView);
}
