/*
 * Mutable pair of a nullable DRM session and a nullable session config; clear resets both to null
 * together.
 */
package unnamed;
import androidx.annotation.Nullable;

public final class SessionHolder {
    @Nullable
    public com.google.android.exoplayer2.drm.DrmSession drmSession;

    @Nullable
    public ItemSpec sessionConfig;

    public void clear() {
        this.drmSession = null;
        this.sessionConfig = null;
    }
}
