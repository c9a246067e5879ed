package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * The plain behaviour of an ExtractorsFactory: no extractors of its own, and the URI and headers
 * not looked at.
 */
public final class ExtractorsFactoryHelper {
    private ExtractorsFactoryHelper() {
    }

    public static Extractor[] createExtractors() {
        return new Extractor[0];
    }

    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
