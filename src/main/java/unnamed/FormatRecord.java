package unnamed;

import java.text.NumberFormat;

/**
 * A cell format of the workbook: its index in the workbook's format table and the number format
 * that shows the numbers of the cells that use it (null for the general format).
 */
public class FormatRecord implements MatrixParameters {
    public final int index;
    public final NumberFormat format;

    public FormatRecord(int index, NumberFormat format) {
        this.index = index;
        this.format = format;
    }

    public int getIndex() {
        return index;
    }

    public NumberFormat getFormat() {
        return format;
    }
}
