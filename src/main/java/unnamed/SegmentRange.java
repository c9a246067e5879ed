package unnamed;

import androidx.annotation.Nullable;

/**
 * A byte range of a resource: length bytes from start (length -1: to the end); a null reference
 * means the representation's own URI.
 */
public final class SegmentRange {
    @Nullable
    public final String referenceUri;
    public final long start;
    public final long length;

    public SegmentRange(@Nullable String referenceUri, long start, long length) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }
}
