/*
 * Holds a byte array as a Packet's data, either read from a request or passed in with the
 * BYTE_ARRAY type.
 */
package unnamed;

public class ByteArrayValue extends Packet {

  public byte[] data;

  public ByteArrayValue(Instruction request) {
    super(request);
    data = request.getBytes();
  }

  public ByteArrayValue(byte[] data) {
    super(PacketType.BYTE_ARRAY);
    this.data = data;
  }

  @Override
  public byte[] getData() {
    return data;
  }
}
