/*
 * Packet subtype whose body is its content converted to a byte array.
 */
package unnamed;

public class ByteArrayResponse extends Packet {

  public ByteArrayResponse(Instruction instruction) {
    super(instruction);
  }

  @Override
  public byte[] getBody() {
    return getContent().toByteArray();
  }
}
