// Stand-in for okhttp's RequestBody under its obfuscated name mo7: create(type, text) builds the
// body of a text with that media type.
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class mo7 {
    private mo7() {
    }

    public static RequestBody create(MediaType contentType, String content) {
        return RequestBody.create(content, contentType);
    }
}
