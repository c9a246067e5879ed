/*
 * Stand-in for ExoPlayer's RTSP class com.google.android.exoplayer2.source.rtsp.a (an AAR,
 * obfuscated name): only its nested track type a_2, which unnamed.RtspSourceHelper takes and
 * returns; nothing is called on it.
 */
package com.google.android.exoplayer2.source.rtsp;

public final class a {
    private a() {
    }

    /** A track of an RTSP session. */
    public static final class a_2 {
    }
}
