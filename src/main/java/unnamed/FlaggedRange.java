/*
 * Immutable width and height tagged as strict or lenient. strictOf and lenientOf only preset the
 * flag, and values are stored without range checks.
 */
package unnamed;

/**
 * An immutable width and height with a strictness flag.
 */
@RequiresApi(21)
public class FlaggedRange {

    public final int width;
    public final int height;
    public final boolean strict;

    public FlaggedRange(int width, int height, boolean strict) {
        this.width = width;
        this.height = height;
        this.strict = strict;
    }

    public static FlaggedRange strictOf(int width, int height) {
        return new FlaggedRange(width, height, true);
    }

    public static FlaggedRange lenientOf(int width, int height) {
        return new FlaggedRange(width, height, false);
    }

}
