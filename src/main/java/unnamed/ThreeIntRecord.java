/*
 * Carries three small integers and converts between them and a byte payload. One constructor
 * parses an incoming raw record, and getPayload lazily encodes the fields and caches the bytes in
 * encoded.
 */
package unnamed;

public class ThreeIntRecord extends Packet {
    public static Logger4 LOG = Logger4.getLogger(ThreeIntRecord.class);
    public int height;
    public int width;
    public int depth;
    public byte[] encoded;

    public ThreeIntRecord(int width, int height, int depth) {
        super(PacketType.THREE_INT_RECORD);
        this.height = height;
        this.width = width;
        this.depth = depth;
    }

    public ThreeIntRecord(Instruction stream) {
        super(stream);
        // The raw record must hold at least 8 bytes; bytes 4 and 5 are not read.
        byte[] data=getRawRecord().getBytes();
        encoded = data;
        height = ByteUtils.readShort(data[0], data[1]);
        width = ByteUtils.readShort(encoded[2], encoded[3]);
        depth = ByteUtils.readShort(encoded[6], encoded[7]);
    }

    public ThreeIntRecord(byte[] data) {
        super(PacketType.THREE_INT_RECORD);
        // No fields are parsed from data here, so height, width and depth stay 0 while getPayload
        // returns data as given.
        this.encoded = data;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public byte[] getPayload() {
        // Once encoded is set, later changes to the public fields no longer reach the payload.
        if (encoded != null) return encoded;
        // 12-byte layout: height at 0, width at 2, depth at 6, zero at 8.
        encoded = new byte[12];
        ByteUtils.writeShort(height, encoded, 0);
        ByteUtils.writeShort(width, encoded, 2);
        ByteUtils.writeShort(depth, encoded, 6);
        ByteUtils.writeShort(0, encoded, 8);
        return encoded;
    }

    public int getDepth() {
        return depth;
    }
}
