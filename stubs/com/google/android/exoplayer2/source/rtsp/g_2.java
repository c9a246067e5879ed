/*
 * Stand-in for ExoPlayer's RTSP client class com.google.android.exoplayer2.source.rtsp.g_2 (an
 * AAR, obfuscated name): only its nested listener type d_2, which the default error callbacks
 * (unnamed.RtspEmptyCallbacks) take; they call nothing on it.
 */
package com.google.android.exoplayer2.source.rtsp;

public final class g_2 {
    private g_2() {
    }

    /** The listener of the RTSP session's tracks and errors. */
    public interface d_2 {
    }
}
