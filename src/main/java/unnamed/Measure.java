package unnamed;

/**
 * A record holding one number of the given packet type; its body is the value's eight IEEE 754
 * bytes, low byte first (as DoubleField writes it).
 */
public class Measure extends Packet {
    public final double value;

    public Measure(PacketType type, double value) {
        super(type);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        byte[] bytes = new byte[8];
        ByteConverter.writeDouble(value, bytes, 0);
        return bytes;
    }
}
