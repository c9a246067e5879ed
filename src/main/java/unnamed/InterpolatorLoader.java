package unnamed;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Loads an interpolator from its resource.
 */
public final class InterpolatorLoader {

    private InterpolatorLoader() {
    }

    public static Interpolator loadInterpolator(Context context, int id) {
        return AnimationUtils.loadInterpolator(context, id);
    }
}
