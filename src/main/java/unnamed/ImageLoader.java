/*
 * A single-method contract for showing an image file in an ImageView.
 */
package unnamed;

import android.widget.ImageView;

import java.io.File;

public interface ImageLoader {

  void loadInto(File file, ImageView imageView);

}
