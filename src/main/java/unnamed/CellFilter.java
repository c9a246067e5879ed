package unnamed;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The cell formats of a workbook being read, in the order of the workbook's format table; the
 * cells read from it look up their format by index.
 */
public class CellFilter {
    public final ArrayList<MatrixParameters> formats = new ArrayList<>();

    public void addFormat(MatrixParameters format) {
        formats.add(format);
    }

    /** The format at index, or null for an index the table does not have. */
    public MatrixParameters getCellFormat(int index) {
        return index >= 0 && index < formats.size() ? formats.get(index) : null;
    }

    /** The date format of the format at index, or null when it does not show dates. */
    public DateFormat getDateFormat(int index) {
        MatrixParameters format = getCellFormat(index);
        return format instanceof FormatRecord ? ((FormatRecord) format).getDateFormat() : null;
    }
}
