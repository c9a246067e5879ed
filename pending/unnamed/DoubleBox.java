/*
 * Wraps a formula cell whose number belongs to another cell. The value and number format are both
 * read through the source cell as a CompositeLink. toBytes encodes that value as a record: a
 * header, a 16-byte block, then the parsed formula tokens.
 */
package unnamed;

import java.text.NumberFormat;

public class DoubleBox extends FormulaRecordBase implements CompositeLink {
    public static Logger4 LOG = Logger4.getLogger(DoubleBox.class);

    public DoubleBox(FormulaSource source) {
        super(source);
    }

    @Override
    public byte[] toBytes() {
        byte[] header = super.getCellData();

        WorkbookContext workbook = getSheet().getWorkbookContext();
        // The value's decimal text is parsed as a formula so its token bytes can follow the
        // header. A LexException is only logged, and encoding goes on with the parser's bytes.
        FormulaParser parser = new FormulaParser(Double.toString(getValue()), workbook, workbook, workbook.getSettings());
        try {
            parser.parse();
        } catch (LexException e) {
            DoubleBox.LOG.warn(e.getMessage());
        }
        byte[] bytes1 = parser.getBytes();
        // Sixteen bytes precede the tokens. The token count goes at offset 14, and bit 1 of byte 8
        // is set, so 5 token bytes give a 21-byte block.
        byte[] bytes = new byte[bytes1.length + 16];

        ByteUtils.putTwoBytes(bytes1.length, bytes, 14);
        System.arraycopy(bytes1, 0, bytes, 16, bytes1.length);
        bytes[8] |= 2;
        byte[] ret = new byte[header.length + bytes.length];
        System.arraycopy(header, 0, ret, 0, header.length);
        System.arraycopy(bytes, 0, ret, header.length, bytes.length);
        // The IEEE form of the value is written at offset 6 of the joined record, after the header
        // and token block have been copied in.
        DoubleBytes.putIeeeBytes(getValue(), ret, 6);
        return ret;
    }

    @Override
    public NumberFormat getNumberFormat() {
        return ((CompositeLink) getSourceCell()).getNumberFormat();
    }

    @Override
    public double getValue() {
        return ((CompositeLink) getSourceCell()).getValue();
    }
}
