/*
 * probe only peeks, looking for the four-byte header ID within the first kilobyte. It then reads a
 * variable-length size and walks the elements inside it, each an ID and a size, accepting only if
 * their sizes end exactly at the declared end. readVint decodes each variable-length integer and
 * advances the shared bytesRead counter, which probe compares against its limits.
 */
package unnamed;

import java.io.IOException;

/**
 * Checks whether an input starts with an EBML header.
 */
public final class EbmlReader {

  public static final int MAX_PROBE_BYTES = 1024;
  public static final int EBML_HEADER_ID = 0x1A45DFA3;

  public final ParsableByteArray scratch;

  /**
   * Bytes peeked in the current probe. probe sets it and readVint adds to it.
   */
  public int bytesRead;

  public EbmlReader() {
    scratch = new ParsableByteArray(8);
  }

  /**
   * Probes the contents of the provided input as EBML.
   *
   * @param input A {@link ExtractorInput} from which to probe.
   * @return Whether the input is EBML.
   * @throws IOException If an error occurs reading from the input.
   */
  public boolean probe(ExtractorInput input) throws IOException {
    long inputLength = input.getLength();
    // An unknown length (-1) or anything above 1024 caps the scan at 1024 bytes.
    long maxProbeBytes = (inputLength == -1 || inputLength > MAX_PROBE_BYTES)
        ? MAX_PROBE_BYTES : inputLength;
    int headerSize = 4;

    input.peekFully(scratch.getData(), 0, headerSize);
    long headerId = this.scratch.readUnsignedInt();
    bytesRead = headerSize;
    while (headerId != EBML_HEADER_ID) {
      // Slides the window one byte at a time. A window of 00 1A 45 DF followed by A3 becomes
      // 1A45DFA3, and the 0xFFFFFF00 mask keeps the shifted value within 32 bits.
      if (++bytesRead == maxProbeBytes) {
        return false;
      }
      input.peekFully(scratch.getData(), 0, 1);
      headerId = headerId << 8 & 0xFFFFFF00L | this.scratch.getData()[0] & 0xFF;
    }

    long headerSize2 = readVint(input);
    long minContentPosition = bytesRead + headerSize2;
    // Long.MIN_VALUE marks a zero first byte. Content that would reach or pass a known input
    // length is also refused.
    if (headerSize2 == Long.MIN_VALUE
        || (inputLength != -1 && this.bytesRead + headerSize2 >= inputLength)) {
      return false;
    }
    while (bytesRead < minContentPosition) {
      if (readVint(input) == Long.MIN_VALUE) {
        return false;
      }
      long contentSize = readVint(input);
      // Negative sizes and sizes over int range are refused because advancePeekPosition takes an
      // int.
      if (contentSize < 0 || contentSize > Integer.MAX_VALUE) {
        return false;
      }
      if (contentSize != 0) {
        int intContentSize = (int) contentSize;
        input.advancePeekPosition(intContentSize);
        bytesRead += intContentSize;
      }
    }
    return bytesRead == minContentPosition;
  }

  /**
   * The number of leading zero bits in the first byte gives the count of extra bytes; the marker
   * bit is cleared and the rest appended big-endian. For example, 0x42 0x86 gives length 1 and
   * 0x0286 = 646. A zero first byte returns Long.MIN_VALUE.
   */
  public final long readVint(ExtractorInput input) throws IOException {
    input.peekFully(scratch.getData(), 0, 1);
    int firstByte = scratch.getData()[0] & 0xFF;
    if (firstByte == 0) {
      return Long.MIN_VALUE;
    }
    int mask = 0x80;
    int length = 0;
    while ((firstByte & mask) == 0) {
      mask >>= 1;
      length++;
    }
    firstByte &= ~mask;
    input.peekFully(scratch.getData(), 1, length);
    for (int i = 0; i < length; i++) {
      byte nextByte = scratch.getData()[i + 1];
      firstByte = (firstByte << 8) + (nextByte & 0xFF);
    }
    bytesRead += length + 1;
    return firstByte;
  }

}
