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
}
