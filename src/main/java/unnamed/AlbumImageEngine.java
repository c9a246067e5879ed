package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Loads the picture selector's images: loadFolderImage puts a folder's cover (a path) into the view. */
public interface AlbumImageEngine {
    void loadFolderImage(Context context, String path, ImageView imageView);
}
