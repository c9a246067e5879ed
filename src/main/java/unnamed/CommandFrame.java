/*
 * Command-type packet whose encoding is a six-byte frame, all zeros except one fixed byte at index
 * 2.
 */
package unnamed;

public class CommandFrame extends Packet {

    public CommandFrame() {
        super(PacketType.COMMAND);
    }

    @Override
    public byte[] encode() {
        final byte[] buffer = new byte[6];
        buffer[2] = (byte) 0x37;
        return buffer;
    }

}
