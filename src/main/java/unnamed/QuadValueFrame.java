/*
 * Decodes four ints from the first eight content bytes, pairing bytes 0–1, 2–3, 4–5 and 6–7
 * through ByteUtils.toInt; shorter content throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class QuadValueFrame extends AbstractAttribute {

	public int value0;
	public int value1;
	public int value2;
	public int value3;
	
	public QuadValueFrame(Instruction instruction) {
		super(instruction);
		byte b[]=getContent().toByteArray();
		value0 = ByteUtils.toInt(b[0],b[1]);
		value1 = ByteUtils.toInt(b[2],b[3]);
		value2 = ByteUtils.toInt(b[4],b[5]);
		value3 = ByteUtils.toInt(b[6],b[7]);
	}

	public int getValue3() {
		return value3;
	}


	public int getValue2() {
		return value2;
	}

}
