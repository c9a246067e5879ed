package unnamed;

public final class SessionHolder {
    @Nullable3
    public com.google.android.exoplayer2.drm.DrmSession drmSession;

    @Nullable3
    public ItemSpec sessionConfig;

    /**
     * Both fields are nullable and are reset together.
     */
    public void clear() {
        this.drmSession = null;
        this.sessionConfig = null;
    }
}
