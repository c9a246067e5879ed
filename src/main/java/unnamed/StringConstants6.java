package unnamed;

/** Flags the screens of one process share. */
public final class StringConstants6 {
    /** Set when the main screen must check, on its next resume, whether the user accepted the agreement. */
    public static boolean needsAccountDelete;
    /** Set while the local device lookup of the ECO connection guide is off. */
    public static boolean deviceQueryDisabled;
    /** Set while the ECO connection guide does not check for a kept device. */
    public static boolean deviceCheckDisabled;

    /** Set when the user picks a history sensor to connect by hand. */
    public static boolean isManualConnect;

    private StringConstants6() {
    }
}
