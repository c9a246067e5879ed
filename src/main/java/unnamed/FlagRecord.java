/*
 * Packet serialized to four bytes: bit 0 of byte 0 marks enabled, and value goes at offset 2.
 */
package unnamed;

public class FlagRecord extends Packet {
    public byte[] bytes = new byte[4];
    public int value;
    public boolean enabled;

    public FlagRecord(int value, boolean enabled) {
        super(PacketType.FLAG_RECORD);
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public byte[] getBytes() {
        if (this.enabled) {
            // The array is reused across calls, so once this bit is set it stays set.
            byte[] data = this.bytes;
            data[0] = (byte) (1 | data[0]);
        }
        ByteUtils.putTwoBytes(this.value, this.bytes, 2);
        return this.bytes;
    }
}
