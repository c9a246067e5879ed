/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.metadata.flac.PictureFrame (an AAR): a
 * picture block of a FLAC stream. The callers only pass it on as a metadata entry.
 */
package com.google.android.exoplayer2.metadata.flac;

import com.google.android.exoplayer2.metadata.Metadata;

public final class PictureFrame implements Metadata.Entry {
}
