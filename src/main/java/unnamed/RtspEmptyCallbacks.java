/*
 * Two static no-op callbacks that take an RTSP tracks result and an exception and ignore all their
 * arguments.
 */
package unnamed;

import java.util.List;

public final class RtspEmptyCallbacks {
  public static void onErrorWithTracks(com.google.android.exoplayer2.source.rtsp.g_2.d_2 tracksResult, List tracks,
      Exception error) {}

  public static void onError(com.google.android.exoplayer2.source.rtsp.g_2.d_2 tracksResult, Exception error) {}
}
