package unnamed;

public class LengthResponse extends AbstractAttribute {

    public int length;

    public LengthResponse(Instruction instruction) {
        super(instruction);

        byte[] bytes = instruction.c();

        // The length comes from bytes 2 and 3; it stays 0 for replies of three bytes or fewer.
        if (bytes.length > 3) {
            this.length = ByteUtils.c(bytes[2], bytes[3]);
        }
    }

    public int getLength() {
        return length;
    }

}
