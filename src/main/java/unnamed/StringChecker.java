package unnamed;

/**
 * Checks of text the user types.
 */
public final class StringChecker {
    private StringChecker() {
    }

    /** A password is weak when it is only digits or only letters. */
    public static boolean isWeakPassword(String password) {
        if (password == null) {
            return true;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            hasLetter |= Character.isLetter(c);
            hasDigit |= Character.isDigit(c);
        }
        return !(hasLetter && hasDigit);
    }
}
