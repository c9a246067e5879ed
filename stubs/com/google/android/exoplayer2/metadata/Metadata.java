/*
 * Stand-in for ExoPlayer's com.google.android.exoplayer2.metadata.Metadata (an AAR, so not on the
 * class path): an ordered list of metadata entries.
 */
package com.google.android.exoplayer2.metadata;

import java.util.ArrayList;
import java.util.List;

public final class Metadata {

    /** One metadata entry (a comment, a picture, a frame). */
    public interface Entry {
    }

    private final List<Entry> entries;

    public Metadata(List<? extends Entry> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public int length() {
        return entries.size();
    }

    public Entry get(int index) {
        return entries.get(index);
    }

    /** This metadata's entries followed by other's; this when other is null or empty. */
    public Metadata copyWithAppendedEntriesFrom(Metadata other) {
        if (other == null || other.entries.isEmpty()) {
            return this;
        }
        List<Entry> all = new ArrayList<>(entries);
        all.addAll(other.entries);
        return new Metadata(all);
    }
}
