/*
 * Holds two int values in a LoggedRequest. One constructor builds a record in mode 2 from a
 * session value and two ints. The other rebuilds a record from a RequestSource by reading the ints
 * back from its data. readBytes writes both ints into an 8-byte buffer for wrapData.
 */
package unnamed;

public class IntPairRecord extends LoggedRequest {

   public static Logger4 logger2 = Logger4.getLogger(IntPairRecord.class);

   public int length;
   public int firstValue;
   public int secondValue;
   public byte[] data;

   public IntPairRecord(TypedValue session, int firstValue, int secondValue) {
      super(ResponseSource.INT_PAIR);

      setMode(2);
      this.length = session.getValue();
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      setStoredLength(length);
   }

   public IntPairRecord(RequestSource src) {
      super(src);

      this.length = getStoredLength();
      byte[] data = getData();
      // Reads data as at least 8 bytes: bytes 0 to 3 give firstValue and bytes 4 to 7 give
      // secondValue, the same offsets readBytes writes.
      this.firstValue = ByteUtils.readInt(data[0], data[1], data[2], data[3]);
      this.secondValue = ByteUtils.readInt(data[4], data[5], data[6], data[7]);
   }

   @Override
   public byte[] readBytes() {
      this.data = new byte[8];
      ByteUtils.writeInt(firstValue, this.data, 0);
      ByteUtils.writeInt(secondValue, this.data, 4);

      return wrapData(data);
   }


   public int getFirstValue() {
      return firstValue;
   }

   public int getLength() {
      return length;
   }

}
