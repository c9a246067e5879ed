/*
 * Packet that captures its content bytes once, at construction, and returns that same array from
 * getRawBytes.
 */
package unnamed;

public class CachedBodyRequest extends Packet {

    public static Logger4 logger = Logger4.getLogger(CachedBodyRequest.class);

    public byte[] bodyBytes;

    public CachedBodyRequest(Instruction instruction) {
        super(instruction);
        bodyBytes = getContent().toByteArray();
    }

    @Override
    public byte[] getRawBytes() {
        return bodyBytes;
    }
}
