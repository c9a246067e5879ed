package unnamed;

/** Flags the screens of one process share. */
public final class StringConstants6 {
    /** Set when the main screen must check, on its next resume, whether the user accepted the agreement. */
    public static boolean needsAccountDelete;

    private StringConstants6() {
    }
}
