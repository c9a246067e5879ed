package unnamed;

import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;

/**
 * A cell format of the workbook: its index in the workbook's format table and the format that
 * shows the values of the cells that use it: a number format, a date format, or neither (null) for
 * the general format.
 */
public class FormatRecord implements MatrixParameters {
    public final int index;
    public final Format format;

    public FormatRecord(int index, Format format) {
        this.index = index;
        this.format = format;
    }

    public int getIndex() {
        return index;
    }

    public NumberFormat getFormat() {
        return format instanceof NumberFormat ? (NumberFormat) format : null;
    }

    public DateFormat getDateFormat() {
        return format instanceof DateFormat ? (DateFormat) format : null;
    }
}
