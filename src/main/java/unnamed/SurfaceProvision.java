package unnamed;

import android.view.Surface;
import androidx.annotation.NonNull;

/**
 * A camera's request for a surface to draw into; here the outcome of one request.
 */
public final class SurfaceProvision {
    private SurfaceProvision() {
    }

    /** What became of a provided surface: a result code and the surface itself. */
    public abstract static class Result {
        public abstract int getResultCode();

        @NonNull
        public abstract Surface getSurface();
    }
}
