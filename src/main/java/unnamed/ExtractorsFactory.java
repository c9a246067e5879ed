package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Makes the extractors to try on a stream; the URI and response headers may narrow the choice.
 */
public interface ExtractorsFactory {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map map);
}
