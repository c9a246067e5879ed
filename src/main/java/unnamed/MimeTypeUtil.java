package unnamed;

import androidx.annotation.Nullable;

/** MIME type checks of the media player. */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    /**
     * Whether the MIME type is a text track: top-level type text, or one of the application/…
     * subtitle and caption types.
     */
    public static boolean isText(@Nullable String mimeType) {
        if (mimeType == null) {
            return false;
        }
        int slash = mimeType.indexOf('/');
        if (slash != -1 && "text".equals(mimeType.substring(0, slash))) {
            return true;
        }
        switch (mimeType) {
            case "application/cea-608":
            case "application/cea-708":
            case "application/x-mp4-cea-608":
            case "application/x-subrip":
            case "application/ttml+xml":
            case "application/x-quicktime-tx3g":
            case "application/x-mp4-vtt":
            case "application/x-rawcc":
            case "application/vobsub":
            case "application/pgs":
            case "application/dvbsubs":
                return true;
            default:
                return false;
        }
    }
}
