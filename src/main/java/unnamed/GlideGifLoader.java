/*
 * Loads an image from a URL into an ImageView through Glide, doing nothing unless both the URL and
 * the image name are non-null.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

public class GlideGifLoader implements UnicornGifImageLoader {

    public GlideGifLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context context;

    @Override
    public void loadGifImage(final String url, final ImageView imageView, final String imgName) {
        if (url == null || imgName == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
