package unnamed;

/** The logged-in account as the glucose unit conversion reads it. */
public final class AccountState {
    private AccountState() {
    }

    /** Id of the logged-in user (the key of the user's settings). */
    public static String getCurrentUserId() {
        return AppState.getUserId();
    }

    /**
     * Whether this build shows every value in mmol/L whatever the user chose. This app lets the
     * user's unit setting decide, so it is false.
     */
    public static boolean isMmolDefault() {
        return false;
    }
}
