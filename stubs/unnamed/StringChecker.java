// Stand-in for utilcode's string checks under the app's name StringChecker.
package unnamed;

public final class StringChecker {
    private StringChecker() {
    }

    /** True when the text is made of digits only (and has at least one). */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) return false;
        }
        return true;
    }
}
