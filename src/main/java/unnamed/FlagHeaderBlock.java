/*
 * Builds the fixed 18-byte payload for a CLASS_FILE packet from ClassFileInfo: a flags short at
 * offset 0, the constant 64 at offset 6, and the this-class and super-class indices at offsets 10
 * and 12, with bytes no call writes left zero.
 */
package unnamed;

public class FlagHeaderBlock extends Packet {
    public byte[] header;

    public FlagHeaderBlock(ClassFileInfo info) {
        super(PacketType.CLASS_FILE);
        int flags = (info.isPrivate() ? 2 : 0) | 4;
        if (info.isFinal()) {
            flags |= 0x10;
        }
        // Example: a non-private, non-final class with no fields or methods that is neither
        // interface nor strict ends with flags 4 | 0x20 | 0x80 = 0xA4.
        flags |= 0x20 | 0x80;
        if (info.getFieldCount() != 0 || info.getMethodCount() != 0) {
            flags |= 8 | 0x100;
        }
        if (info.isInterface()) {
            flags |= 0x600;
        }
        if (info.isStrict()) {
            flags |= 0x800;
        }

        this.header = new byte[18];
        ByteUtils.writeShort(flags, header, 0);
        ByteUtils.writeShort(64, header, 6);
        ByteUtils.writeShort(info.getThisClassIndex(), header, 10);
        ByteUtils.writeShort(info.getSuperClassIndex(), header, 12);
    }

    @Override
    public byte[] getPayload() {
        return header;
    }
}
