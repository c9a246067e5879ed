/*
 * Decodes used and total counts from the first four payload bytes of an instruction and reports
 * usage as a whole-number percentage.
 */
package unnamed;

public class UsagePacket extends AbstractAttribute {
    public int used;
    public int total;

    public UsagePacket(Instruction in) {
        super(PacketType.USAGE);
        final byte[] payload = in.getPayload();
        this.used = ByteUtils.bytesToInt(payload[0], payload[1]);
        this.total = ByteUtils.bytesToInt(payload[2], payload[3]);
    }

    public int getPercent() {
        // Integer math truncates, so used 37 and total 80 gives 3700/80 = 46. A total of 0 throws
        // ArithmeticException.
        return this.used * 100 / this.total;
    }
}
