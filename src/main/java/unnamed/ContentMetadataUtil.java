package unnamed;

/**
 * Reads well-known values out of a {@link ContentMetadata}.
 */
public final class ContentMetadataUtil {

    /** The name the content length is stored under. */
    public static final String KEY_CONTENT_LENGTH = "exo_len";

    private ContentMetadataUtil() {
    }

    /** The stored content length, or -1 when it is unknown. */
    public static long getContentLength(ContentMetadata contentMetadata) {
        return contentMetadata.get(KEY_CONTENT_LENGTH, -1L);
    }
}
