/*
 * Reads a string value out of an instruction's data bytes, using one of two byte layouts depending
 * on which constructor is called. When the data is empty, value stays null.
 */
package unnamed;

public class EncodedStringAttribute extends AbstractAttribute {

    public static Logger4
            logger = Logger4.getLogger(EncodedStringAttribute.class);

    public static Factory factory = new Factory();

    public String value;

    public EncodedStringAttribute(Instruction instruction, LoggerConfig config) {
        super(instruction);
        byte[] bytes = getInstruction().getData();
        if (bytes.length == 0) {
            return;
        }
        // The first two bytes form the count passed to ByteWriter, and the third is a flag, so the
        // text starts at offset 3. Data of one or two bytes throws ArrayIndexOutOfBoundsException
        // here.
        int fixedPoint = ByteUtils.toInt(bytes[0], bytes[1]);
        // Only a flag byte of exactly 1 selects the Unicode reader, which takes no config. Any
        // other value uses the config-aware reader.
        boolean pooled = bytes[2] == 1;
        if (pooled)
            this.value = ByteWriter.getUnicodeString(bytes, fixedPoint, 3);
        else
            this.value = ByteWriter.getString(bytes, fixedPoint, 3,
                    config);
    }

    /**
     * The factory argument only selects this overload. The count is one byte masked to 0 through
     * 255 rather than a negative number, and the text starts at offset 1.
     */
    public EncodedStringAttribute(Instruction instruction, LoggerConfig config, Factory factory) {
        super(instruction);
        byte[] bytes = getInstruction().getData();
        if (bytes.length == 0) {
            return;
        }
        // The first byte holds the length, the text follows it
        this.value = ByteWriter.getString(bytes, bytes[0] & 0xFF, 1, config);
    }

    public String getValue() {
        return this.value;
    }


    public static class Factory {

    }
}
