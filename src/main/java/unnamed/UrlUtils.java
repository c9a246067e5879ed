package unnamed;

import android.net.Uri;

import java.net.URI;

/**
 * Resolves URI references against a base URI.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The reference resolved against the base URI (RFC 3986), as a Uri. */
    public static Uri resolveToUri(String baseUri, String referenceUri) {
        return Uri.parse(URI.create(baseUri).resolve(referenceUri).toString());
    }
}
