package unnamed;

import android.net.Uri;

/**
 * A request for one Uri, as UriFactory builds it.
 */
public final class UriRequest {
    public final Uri uri;

    public UriRequest(Uri uri) {
        this.uri = uri;
    }
}
