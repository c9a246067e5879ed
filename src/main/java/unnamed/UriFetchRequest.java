/*
 * Parser exception that also records the Uri involved; the parent receives the fixed arguments
 * null, false and 1.
 */
package unnamed;

import android.net.Uri;

public class UriFetchRequest extends ParserException {
    public final Uri uri;

    public UriFetchRequest(String str, Uri uri) {
        super(str, null, false, 1);
        this.uri = uri;
    }
}
