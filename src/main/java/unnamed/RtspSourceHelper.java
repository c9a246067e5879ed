/*
 * Always returns null for every track passed in.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class RtspSourceHelper {
    @Nullable
    public static com.google.android.exoplayer2.source.rtsp.a.a_2 resolveTrack(com.google.android.exoplayer2.source.rtsp.a.a_2 track) {
        return null;
    }
}
