package unnamed;

public final class RtspSourceHelper {
    @Nullable3
    public static com.google.android.exoplayer2.source.rtsp.a.a_2 resolveTrack(com.google.android.exoplayer2.source.rtsp.a.a_2 track) {
        return null;
    }
}
