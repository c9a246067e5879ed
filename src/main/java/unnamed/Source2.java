package unnamed;

import java.util.ArrayList;

/**
 * A name record read from a workbook, in the layout IntervalAttribute writes: flags (0x20: a
 * built-in name), shortcut, length of the name, size of the formula, the sheet (bytes 8-9), then
 * from byte 15 the name (for a built-in its one-byte code) and the formula: one area (0x3b: sheet,
 * first and last row, first and last column) or a list (0x29, size) of areas joined by 0x10.
 */
public class Source2 extends AbstractAttribute {
    public static final int BUILT_IN = 0x20;

    public final byte[] data;
    public final String name;
    public final int sheet;
    public final SourceSpan[] spans;

    public Source2(Instruction instruction) {
        super(instruction);
        data = instruction.getData();
        int length = data[3] & 0xff;
        int formulaSize = ByteUtils.toInt(data[4], data[5]);
        sheet = ByteUtils.toInt(data[8], data[9]);
        int pos = 15;
        if ((ByteUtils.toInt(data[0], data[1]) & BUILT_IN) != 0) {
            // no text stands for a built-in: its code is its name here
            name = String.valueOf((char) (data[pos] & 0xff));
            pos++;
        } else {
            name = ByteWriter.getString(data, length, pos, null);
            pos += length;
        }
        ArrayList<SourceSpan> found = new ArrayList<>();
        int end = Math.min(data.length, pos + formulaSize);
        while (pos < end) {
            int token = data[pos] & 0xff;
            if (token == IntervalAttribute.ENTRY_SEPARATOR && pos + 10 < data.length) {
                found.add(new SourceSpan(data, pos + 1));
                pos += 11;
            } else if (token == IntervalAttribute.LIST_START) {
                pos += 3;
            } else {
                pos++;
            }
        }
        spans = found.toArray(new SourceSpan[0]);
    }

    /** The record's body. */
    public byte[] e0() {
        return data;
    }

    public String getName() {
        return name;
    }

    /** The sheet the name belongs to (0: the whole workbook). */
    public int h0() {
        return sheet;
    }

    /** The areas the name covers. */
    public SourceSpan[] g0() {
        return spans;
    }

    /** One area: the sheet (a), first column (b), first row (c), last column (d), last row (e). */
    public static class SourceSpan {
        public final int sheet;
        public final int firstRow;
        public final int lastRow;
        public final int firstColumn;
        public final int lastColumn;

        public SourceSpan(byte[] data, int pos) {
            sheet = ByteUtils.toInt(data[pos], data[pos + 1]);
            firstRow = ByteUtils.toInt(data[pos + 2], data[pos + 3]);
            lastRow = ByteUtils.toInt(data[pos + 4], data[pos + 5]);
            firstColumn = data[pos + 6] & 0xff;
            lastColumn = data[pos + 8] & 0xff;
        }

        public int a() {
            return sheet;
        }

        public int b() {
            return firstColumn;
        }

        public int c() {
            return firstRow;
        }

        public int d() {
            return lastColumn;
        }

        public int e() {
            return lastRow;
        }
    }
}
