package unnamed;

/**
 * Cell references in text form, as in "B3" or "$B$3": column letters (A..Z, AA..), then the row
 * counted from 1; a '$' before either part makes that part absolute (it does not move when the
 * formula is copied). Columns and rows are counted from 0 here.
 */
public final class CellReferences {

    private CellReferences() {
    }

    /** Appends the reference; a true absolute flag puts '$' before that part. */
    public static void appendReference(int column, boolean absoluteColumn, int row, boolean absoluteRow,
                                       StringBuffer buffer) {
        if (absoluteColumn) {
            buffer.append('$');
        }
        appendColumn(column, buffer);
        if (absoluteRow) {
            buffer.append('$');
        }
        buffer.append(row + 1);
    }

    /** Appends the plain reference, as "B3". */
    public static void append(int column, int row, StringBuffer buffer) {
        appendReference(column, false, row, false, buffer);
    }

    public static String toReference(int column, int row) {
        StringBuffer buffer = new StringBuffer();
        append(column, row, buffer);
        return buffer.toString();
    }

    private static void appendColumn(int column, StringBuffer buffer) {
        // 0 is A, 25 is Z, 26 is AA
        StringBuilder letters = new StringBuilder();
        int rest = column + 1;
        while (rest > 0) {
            int digit = (rest - 1) % 26;
            letters.append((char) ('A' + digit));
            rest = (rest - 1) / 26;
        }
        buffer.append(letters.reverse());
    }

    /** The column of the reference, counted from 0: "$B$3" gives 1. */
    public static int parseX(String reference) {
        int column = 0;
        for (int i = 0; i < reference.length(); i++) {
            char c = Character.toUpperCase(reference.charAt(i));
            if (c >= 'A' && c <= 'Z') {
                column = column * 26 + (c - 'A' + 1);
            } else if (c != '$') {
                break;
            }
        }
        return column - 1;
    }

    /** The row of the reference, counted from 0: "$B$3" gives 2. */
    public static int parseY(String reference) {
        int start = firstDigit(reference);
        return Integer.parseInt(reference.substring(start)) - 1;
    }

    /** True when the column moves with the formula (no '$' before the letters). */
    public static boolean parseTrackX(String reference) {
        return reference.charAt(0) != '$';
    }

    /** True when the row moves with the formula (no '$' before the digits). */
    public static boolean parseTrackY(String reference) {
        int start = firstDigit(reference);
        return start == 0 || reference.charAt(start - 1) != '$';
    }

    private static int firstDigit(String reference) {
        int i = 0;
        while (i < reference.length() && !Character.isDigit(reference.charAt(i))) {
            i++;
        }
        return i;
    }
}
