// Stand-in for utilcode's string checks under the app's name StringChecker.
package unnamed;

public final class StringChecker {
    private StringChecker() {
    }

    /** True when the text is a plain number, whole or with decimals, e.g. "12" or a dose or glucose reading "5.5". */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    /** True when the text is a plain decimal number (digits with at most one point), e.g. a glucose reading. */
    public static boolean isValid(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    /** True when the text is a decimal number, e.g. "6.2" or "-1". */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    /** A password is weak when it is only digits or only letters. */
    public static boolean isWeakPassword(String password) {
        if (password == null) return true;
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            hasLetter |= Character.isLetter(c);
            hasDigit |= Character.isDigit(c);
        }
        return !(hasLetter && hasDigit);
    }

    /**
     * The link-code check: true when the code's last four characters are not all digits (the
     * caller then says "the last four are not all numbers"); false for a code shorter than four.
     */
    public static boolean isLastFourAllDigits(String code) {
        if (code == null || code.length() < 4) return false;
        return !code.substring(code.length() - 4).matches("\\d+");
    }
}
