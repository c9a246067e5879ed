// Stand-in for okhttp's MediaType under its obfuscated name gk5: d(text) is MediaType.get(text).
package unnamed;

import okhttp3.MediaType;

public final class gk5 {
    private gk5() {
    }

    public static MediaType d(String mediaType) {
        return MediaType.get(mediaType);
    }
}
