// Stand-in for androidx.core's ContextCompat resource getters under the app's name: a drawable or a
// string of the context's resources, in its theme.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
