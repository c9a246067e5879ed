package unnamed;

/**
 * How well a renderer plays a format: 4 handled, 3 exceeds its capabilities, 2 unsupported DRM,
 * 1 unsupported subtype, 0 unsupported type. create packs the level with no adaptive or tunnelling
 * support (both 0), so the value is the level itself.
 */
public final class FormatSupport {
    private FormatSupport() {
    }

    public static int create(int formatSupport) {
        return formatSupport;
    }
}
