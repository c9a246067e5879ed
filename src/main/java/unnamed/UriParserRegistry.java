/*
 * Shared extractors factory that hands both creation calls to ExtractorsFactoryHelper; the
 * uri-aware form also passes this factory along with the uri and map.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class UriParserRegistry implements ExtractorsFactory {

    public static final UriParserRegistry INSTANCE = new UriParserRegistry();

    @Override
    public final Extractor[] createExtractors() {
        return ExtractorsFactoryHelper.createExtractors();
    }


    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryHelper.createExtractors(this, uri, map);
    }

}
