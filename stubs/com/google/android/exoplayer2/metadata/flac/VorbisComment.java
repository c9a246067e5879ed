/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.metadata.flac.VorbisComment (an AAR):
 * one "KEY=value" comment of a FLAC or Vorbis stream.
 */
package com.google.android.exoplayer2.metadata.flac;

import com.google.android.exoplayer2.metadata.Metadata;

public final class VorbisComment implements Metadata.Entry {
    public final String key;
    public final String value;

    public VorbisComment(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
