package unnamed;

import android.util.Size;
import androidx.annotation.Nullable;

/**
 * The base of the camera's use cases (preview, image capture, image analysis): the camera binds
 * them, gives each the resolution of its surface and its crop rectangle, keyed by the use case.
 */
public abstract class UseCase {
    @Nullable
    private Size attachedResolution;

    /** The resolution the camera chose for this use case's surface; null until it is bound. */
    @Nullable
    public Size getAttachedSurfaceResolution() {
        return attachedResolution;
    }

    /** Takes the resolution the camera chose when binding this use case. */
    public void updateSuggestedResolution(Size suggestedResolution) {
        attachedResolution = suggestedResolution;
    }
}
