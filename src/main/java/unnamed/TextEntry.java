/*
 * Entry whose text comes from a string pool. The constructor reads a four-byte index from
 * instruction data bytes 6 to 9 and looks the string up. The label and the display text both
 * return that string, and the type is Token.TEXT.
 */
package unnamed;

public class TextEntry extends AbstractEntry implements Labeled {

    public String text;
    public int stringIndex;

    public TextEntry(Instruction instr, StringPoolReader stringPoolReader, CellFilter cellFilter, ReadContext context) {
        super(instr, cellFilter, context);
        byte[] data = getInstruction().getData();
        stringIndex = ByteUtils.toInt(data[6], data[7], data[8], data[9]);
        text = stringPoolReader.getString(stringIndex);
    }

    @Override
    public String getLabel() {
        return text;
    }

    @Override
    public Token getType() {
        return Token.TEXT;
    }

    @Override
    public String getDisplayText() {
        return text;
    }
}
