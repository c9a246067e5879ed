package unnamed;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The cell formats of a workbook, in the order of the workbook's format table: the cells read
 * from it look up their format by index; a workbook being written adds its formats (addCell).
 */
public class CellFilter {
    public final ArrayList<MatrixParameters> formats = new ArrayList<>();
    /** The highest index a workbook's own (not built-in) number format may take. */
    public static final int MAX_FORMAT_INDEX = 0x1b9;
    /** The first index given to a workbook's own number format. */
    public static final int MIN_FORMAT_INDEX = 0xa4;
    /** The fonts the formats of a workbook being written use. */
    public CellContext fonts;
    public int nextFormatIndex = MIN_FORMAT_INDEX;

    public CellFilter() {
    }

    public CellFilter(CellContext fonts) {
        this.fonts = fonts;
    }

    public CellContext getFactory() {
        return fonts;
    }

    /**
     * Adds a format being written at the next place of the table; a number format of the
     * workbook's own that has no index yet gets the next free one.
     */
    public void addCell(BaseGrid format) throws AppException {
        Describable2 numberFormat = format.getFormat();
        if (numberFormat != null && !numberFormat.isVisible() && !numberFormat.isEnabled()) {
            if (nextFormatIndex > MAX_FORMAT_INDEX) {
                throw new AppException();
            }
            numberFormat.setCapacity(nextFormatIndex++);
        }
        if (!format.isInitialized()) {
            format.initialize(formats.size());
        } else if (format.index < formats.size()) {
            // already in the table
            return;
        }
        formats.add(format);
    }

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
