/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.metadata.id3.MlltFrame (an AAR, fields
 * under their obfuscated names): the MPEG location lookup table of an MP3's ID3 tag. b is the
 * frames between references, c the bytes and d the milliseconds between references, e and f the
 * deviations of each reference from those (bytes, milliseconds).
 */
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public final class MlltFrame implements Metadata.Entry {
    public final int b;
    public final int c;
    public final int d;
    public final int[] e;
    public final int[] f;

    public MlltFrame(int mpegFramesBetweenReference, int bytesBetweenReference, int millisecondsBetweenReference,
            int[] bytesDeviations, int[] millisecondsDeviations) {
        this.b = mpegFramesBetweenReference;
        this.c = bytesBetweenReference;
        this.d = millisecondsBetweenReference;
        this.e = bytesDeviations;
        this.f = millisecondsDeviations;
    }
}
