package unnamed;

/**
 * Packet whose 18 byte body carries the length of a string at offset 10.
 */
public class DataPacket extends Packet
{

	/**
	 * Written as two bytes at offset 10 of the body.
	 */
	public int length;

	// We keep a reference to the encoded body so it is built only once
	public byte[] data;
    public static Logger4 LOG = Logger4.getLogger(DataPacket.class);

	public DataPacket(String string) {
		super(PacketType.DATA);
		this.length = string.length();
	}

    /**
     * Reads the packet from an instruction; the length is taken from bytes 10
     * and 11 of its data.
     *
     * @param instruction
     *            the instruction
     */
    public DataPacket(Instruction instruction) {
        super(instruction);
        // Kept as the body, so encodeBody returns the received bytes unchanged.
        data = getRecord().getData();
        // Needs at least 12 bytes of data.
        this.length = ByteUtils.readTwoBytes(data[10], data[11]);
    }

	@Override
    public byte[] encodeBody() {
        //if we already generated it just return it
        if (data != null) {
            // Once built, later changes to length are not reflected.
            return data;
        }

        // Bytes 0-1 hold 530, 10-11 the length, 12-13 the value 16; the rest stay zero.
        byte[] ret = new byte[18];
        ByteUtils.writeTwoBytes(530, ret, 0);
        ByteUtils.writeTwoBytes(this.length, ret, 10);
        ByteUtils.writeTwoBytes(16, ret, 12);
        data = ret;
        return ret;
    }


	public DataPacket(byte[] bArr) {
		super(PacketType.DATA);
		// length stays 0 here; the given array is the body as is.
		this.data = bArr;
	}

    public int getLength() {
        return length;
    }
}
