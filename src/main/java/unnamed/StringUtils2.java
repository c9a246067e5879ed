package unnamed;

/** String checks of the app. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** True for a plain decimal number such as "6", "6.5" or "-1.2". */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }
}
