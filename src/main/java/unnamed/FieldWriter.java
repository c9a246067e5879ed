/*
 * Closeable sink writing values keyed by field number, with flush and close ending output.
 */
package unnamed;

import java.io.Closeable;

public interface FieldWriter extends Closeable{
	void writeInt64(int fieldNumber, long value);

	void writeBytes(int fieldNumber, byte[] value);

	void writeTag(int fieldNumber);

	void flush();

	void writeString(int fieldNumber, String value);

	void writeDouble(int fieldNumber, double value);
}
