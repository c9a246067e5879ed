/*
 * Reads bits from a byte array, taking each byte's least significant bit first. The cursor is
 * bytePos plus bitPos, with bitPos kept in 0..7. Every read moves forward through skipBits, which
 * then checks that the cursor lies inside the data or exactly at its end.
 */
package unnamed;

public final class BitReader {
   public int bitPos;
   public int bytePos;
   public final byte[] data;
   public final int length;

   public BitReader(byte[] data) {
      this.data = data;
      this.length = data.length;
   }

   public final void checkInvariants() {
      boolean valid = true;
      // Valid when bytePos is in [0, length), or when it equals length with bitPos 0, which is the
      // cursor standing exactly at the end.
      if (this.bytePos < 0 || (this.bytePos >= this.length && (this.bytePos != this.length || this.bitPos != 0))) {
         valid = false;
      }
      Assertions2.checkState(valid);
   }

   public int bitsLeft() {
      return ((this.length - this.bytePos) * 8) - this.bitPos;
   }

   public int bitPosition() {
      return (this.bytePos * 8) + this.bitPos;
   }

   public boolean readBoolean() {
      boolean bit = (((this.data[this.bytePos] & 255) >> this.bitPos) & 1) == 1;
      skipBits(1);
      return bit;
   }

   // Bits are read least significant first
   public int readBits(int numBits) {
      int byteIndex = this.bytePos;
      // The first chunk takes only the bits left in the current byte. For bitPos 5 and
      // readBits(6), three bits come from this byte and the next byte fills in from bit 3 upward.
      int bitsRead = Math.min(numBits, 8 - this.bitPos);
      byte[] bytes = this.data;
      int nextByte = byteIndex + 1;
      int result = ((bytes[byteIndex] & 255) >> this.bitPos) & (255 >> (8 - bitsRead));
      while (bitsRead < numBits) {
         result |= (this.data[nextByte] & 255) << bitsRead;
         nextByte++;
         bitsRead += 8;
      }
      skipBits(numBits);
      // Keeps only the low numBits bits, dropping whatever the last whole byte added above them.
      return result & (-1 >>> (32 - numBits));
   }

   public void reset() {
      this.bytePos = 0;
      this.bitPos = 0;
   }

   public void seekToBit(int position) {
      this.bytePos = position / 8;
      // For example, position 19 gives bytePos 2 and bitPos 3.
      this.bitPos = position - (this.bytePos * 8);
      checkInvariants();
   }

   public void skipBits(int numBits) {
      int byteCount = numBits / 8;
      int remainingBits = numBits - (byteCount * 8);
      this.bytePos += byteCount;
      this.bitPos += remainingBits;
      // Carry into the next byte: bitPos 6 plus 3 bits gives 9, which becomes bytePos + 1 and
      // bitPos 1.
      if (this.bitPos > 7) {
         this.bytePos++;
         this.bitPos -= 8;
      }
      checkInvariants();
   }
}
