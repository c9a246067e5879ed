package unnamed;

/**
 * Built-in number formats the standard styles of a written workbook use (entries of the
 * built-in format table {@link CodeEntry#values}).
 */
public final class Dividers {
    public static final CodeEntry DEFAULT = CodeEntry.values[0];
    public static final CodeEntry THIN = CodeEntry.values[7];
    public static final CodeEntry THICK = CodeEntry.values[5];
    public static final CodeEntry DASHED = CodeEntry.values[8];
    public static final CodeEntry DOTTED = CodeEntry.values[6];
    public static final CodeEntry DOUBLE = CodeEntry.values[9];

    private Dividers() {
    }
}
