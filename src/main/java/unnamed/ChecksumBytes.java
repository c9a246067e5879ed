/*
 * Builds a two-byte CHECKSUM packet, either from a given int or from a string folded through
 * 15-bit rotations. The result is written with ByteUtils.putShort and returned by getHashBytes,
 * and a null string yields zero.
 */
package unnamed;

public class ChecksumBytes extends Packet {
    @Override
    public byte[] getHashBytes() {
        return this.hashBytes;
    }

    public ChecksumBytes(int i) {
        super(PacketType.CHECKSUM);
        byte[] hash = new byte[2];
        this.hashBytes = hash;
        ByteUtils.putShort(i, hash, 0);
    }

    public ChecksumBytes(String str) {
        super(PacketType.CHECKSUM);
        this.text = str;
        if (str == null) {
            byte[] hash = new byte[2];
            this.hashBytes = hash;
            ByteUtils.putShort(0, hash, 0);
            return;
        }
        // getBytes uses the platform default charset. An empty string leaves the checksum and
        // length at 0, so only the constant is written.
        byte[] bytes = str.getBytes();
        int i = 0;
        int checksum = 0;
        while (i < bytes.length) {
            byte b = bytes[i];
            i++;
            // i is incremented first, so the byte at index k is rotated by k+1. For "A" (65) the
            // single step rotates by 1, giving 130.
            checksum ^= rotateLeft15(b, i);
        }
        byte[] hash2 = new byte[2];
        this.hashBytes = hash2;
        ByteUtils.putShort((checksum ^ bytes.length) ^ 52811, hash2, 0);
    }

    // Rotates the low 15 bits of i left by i2 positions.
    public final int rotateLeft15(int i, int i2) {
        // Masking keeps only the low 15 bits, so a negative byte such as -1 becomes 32767.
        int i3 = i & 32767;
        while (i2 > 0) {
            if ((i3 & 16384) != 0) {
                // Bit 14 wraps around to bit 0, so 16384 rotated once gives 1.
                i3 = ((i3 << 1) & 32767) + 1;
            } else {
                i3 = (i3 << 1) & 32767;
            }
            i2--;
        }
        return i3;
    }

    public String text;
    public byte[] hashBytes;
}
