/*
 * Holds a numeric cell value at a row (id) and column (sourceId) and renders it as text through a
 * NumberFormat, which defaults to DEFAULT_FORMAT. isSatisfied consults the ReadContext for column
 * and row info. getResource fetches the cell's MatrixParameters from the CellFilter on first use
 * and caches them. A Listener can be attached and read back.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormattedValue implements FormattedNumber, ListenerHolder, ReadCell {

    public int id;

    public int sourceId;


    public NumberFormat nf;


    public double value;

    public CellFilter resourceProvider;


    public ReadContext repository;

    /**
     * Set true after the first lookup, so a null result is not fetched again either.
     */
    public boolean resourceLoaded;

    public MatrixParameters resource;

    public int resourceKey;

    public Listener listener;

    @Override
    public final int getRow() {
        return id;
    }

    @Override
    public final int getColumn() {
        return sourceId;
    }

    @Override
    public boolean isSatisfied() {
        // A column whose info reports offset zero satisfies the check without looking at the row.
        PacketHeader pi = repository.getColumnInfo(sourceId);
        if (pi!=null && pi.getOffset() == 0) {
            return true;
        }
        RowInfo i = repository.getRowInfo(id);
        // Otherwise a row of height zero, or one marked hidden, satisfies it; missing row info
        // yields false.
        return i!=null && (i.getHeight() == 0 || i.isHidden());
    }

    public FormattedValue(int id, int sourceId, double value, int resourceKey, CellFilter resourceProvider, ReadContext repository) {
        this.id = id;
        this.sourceId = sourceId;
        this.value = value;
        this.nf = DEFAULT_FORMAT;
        this.resourceKey = resourceKey;
        this.resourceProvider = resourceProvider;
        this.repository = repository;
        this.resourceLoaded = false;
    }

    private static String decodeString(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    private static short[] encodedStrings = {2814, 2803, 2814, 2814, 2814};

    /**
     * Declared after encodedStrings so the array is already set when this static initializer
     * decodes the pattern; every FormattedValue that keeps the default shares this one format
     * object.
     */
    public static DecimalFormat DEFAULT_FORMAT = new DecimalFormat(decodeString(0, 5, 2781));

    @Override
    public NumberFormat getNumberFormat() {
        return nf;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the number format; a null format is ignored.
     */
    public final void setFormat(NumberFormat nf) {
        if (nf != null)
            this.nf=nf;
    }

    @Override
    public Token getType() {
        return Token.TOKEN_D;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public Listener getListener() {
        return listener;
    }

    @Override
    public MatrixParameters getResource() {
        if (!resourceLoaded) {
            resource = resourceProvider.getCellFormat(resourceKey);
            resourceLoaded = true;
        }
        return resource;
    }

    @Override
    public String formatValue() {
        // Formats with nf, which setFormat can replace but never sets to null.
        return nf.format(value);
    }
}
