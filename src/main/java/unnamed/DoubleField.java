package unnamed;

/**
 * Packet holding a double value.
 */
public class DoubleField extends Packet {

	/**
	 * Double field value.
	 */
	public double value;

	/**
	 * Byte[] buffer.
	 */
	public byte[] buffer;

	/**
	 * Constructor.
	 * @param value value
	 */
	public DoubleField(double value) {
		super(PacketType.DOUBLE);

		this.value = value;
		buffer = new byte[8];
	}

	@Override
	public byte[] toBytes() {
		// The same 8-byte buffer is rewritten and returned on each call. A later call overwrites
		// bytes that an earlier caller kept.
		ByteConverter.writeDouble(value,buffer,0);
		return buffer;
	}
}
