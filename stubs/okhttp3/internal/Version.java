// Stand-in for okhttp 3's okhttp3.internal.Version (gone from the okhttp 4 that the build uses):
// userAgent() gives the user agent of the okhttp on the class path.
package okhttp3.internal;

public final class Version {
    private Version() {
    }

    public static String userAgent() {
        return Util.userAgent;
    }
}
