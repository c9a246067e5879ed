// Stand-in for androidx.core.content.ContextCompat under its obfuscated name tg1: i = getDrawable, f = getColor,
// in the context's theme; o = getSystemService by class.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class tg1 {
    private tg1() {
    }

    public static Drawable i(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int f(Context context, int id) {
        return context.getColor(id);
    }

    public static <T> T o(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
