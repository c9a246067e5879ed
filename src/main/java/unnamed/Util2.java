package unnamed;

/**
 * Shared values of the media classes.
 */
public final class Util2 {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Util2() {
    }
}
