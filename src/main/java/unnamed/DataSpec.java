package unnamed;

import android.net.Uri;

/**
 * Where a data source reads from: a URI, from a position, for a length (-1: to the end).
 */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri) {
        this.uri = uri;
        this.position = 0;
        this.length = -1;
    }

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }

    /** A builder starting from this spec's values. */
    public Builder buildUpon() {
        return new Builder(this);
    }

    /** Builds a {@link DataSpec}, changing the position or length of another. */
    public static final class Builder {
        private final Uri uri;
        private long position;
        private long length;

        Builder(DataSpec spec) {
            this.uri = spec.uri;
            this.position = spec.position;
            this.length = spec.length;
        }

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        public Builder setLength(long length) {
            this.length = length;
            return this;
        }

        public DataSpec build() {
            return new DataSpec(uri, position, length);
        }
    }
}
