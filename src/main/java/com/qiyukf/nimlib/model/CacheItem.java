package com.qiyukf.nimlib.model;

import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * One entry of a statistics record: it tells whether another entry repeats it, and gives the map
 * that is reported.
 */
public abstract class CacheItem implements Parcelable, Serializable {

    /** Whether other repeats this entry (so it need not be added again). */
    public abstract boolean matches(CacheItem other);

    /** The name ItemCache uses for matches. */
    public final boolean isSame(CacheItem other) {
        return matches(other);
    }

    public abstract Map<String, Object> toMap();
}
