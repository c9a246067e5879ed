package unnamed;

/**
 * Pulls CEA caption bytes out of SEI messages and writes the same bytes to every caption track
 * output.
 */
public final class SeiCaptionParser {

  private static short[] encodedStrings = new short[]{8398, 8424, 8428, 8408, 8441, 8420, 8417, 5793, 5785, 5787, 5762, 5762, 5787, 5788, 5781, 5842, 5760, 5783, 5791, 5779, 5787, 5788, 5782, 5783, 5760, 5842, 5789, 5780, 5842, 5791, 5779, 5790, 5780, 5789, 5760, 5791, 5783, 5782, 5842, 5793, 5815, 5819, 5842, 5820, 5811, 5822, 5842, 5767, 5788, 5787, 5766, 5852, 4029, 3995, 3999, 4011, 3978, 3991, 3986};

  public static final int GA94_IDENTIFIER = 0x47413934;
  public static final int GA94_USER_ID_TYPE = 0x31;

  public static String value = decodeString(52, 59, 4094);

  public static final int USER_DATA_TYPE_CODE = 0x2F;

  public static final int USER_DATA_TYPE_CC_DATA = 0x03;

  public static final int PAYLOAD_TYPE_USER_DATA = 0x04;

  public static final int ITU_T35_COUNTRY_CODE = 0B10110101;

  public static void consumeSeiNalUnit(
      long timeUs, ParsableByteArray nalBuffer, TrackOutput[] captionTrackOutputs) {
    // Each message needs at least a type byte and a size byte. After each message the buffer moves
    // to the end of its payload, whatever was read inside it.
    while (nalBuffer.bytesLeft() > 1) {
      // Parse SEI payload type and size.
      int payloadType = readExtendedSize(nalBuffer);
      int payloadSize = readExtendedSize(nalBuffer);
      // Prepare to read the next SEI message from the position of its associated data payload.
      int nextPayloadPosition = nalBuffer.getPosition() + payloadSize;
      // An unterminated size (-1) or one past the buffer end skips the rest of the unit by jumping
      // to the limit, which also ends the loop.
      if (payloadSize == -1 || payloadSize > nalBuffer.bytesLeft()) {
        Log2.w(decodeString(0, 7, 8333), decodeString(7, 52, 5874));
        // Ignore this SEI payload, and prepare to read the next message from after the payload.
        nextPayloadPosition = nalBuffer.limit();
      } else if (payloadType == PAYLOAD_TYPE_USER_DATA && payloadSize >= 8) {
        // The size check of at least 8 bytes covers the longest header read here: 1 + 2 + 4 + 1
        // bytes for GA94.
        int countryCode = nalBuffer.readUnsignedByte();
        int providerCode = nalBuffer.readUnsignedShort();
        int userIdentifier = 0;
        // Only GA94 messages carry a four-byte user identifier before the data type code.
        if (providerCode == GA94_USER_ID_TYPE) {
          userIdentifier = nalBuffer.readInt();
        }
        int userDataTypeCode = nalBuffer.readUnsignedByte();
        // Type 0x2F messages have one extra byte after the data type code.
        if (providerCode == USER_DATA_TYPE_CODE) {
          nalBuffer.skipBytes(1);
        }
        boolean messageIsSupportedCeaCaption =
            countryCode == ITU_T35_COUNTRY_CODE
                && (providerCode == GA94_USER_ID_TYPE || providerCode == USER_DATA_TYPE_CODE)
                && userDataTypeCode == USER_DATA_TYPE_CC_DATA;
        if (providerCode == GA94_USER_ID_TYPE) {
          messageIsSupportedCeaCaption &= userIdentifier == GA94_IDENTIFIER;
        }
        if (messageIsSupportedCeaCaption) {
          consumeCcData(timeUs, nalBuffer, captionTrackOutputs);
        }
      }
      nalBuffer.setPosition(nextPayloadPosition);
    }
  }

  /**
   * Consumes the CC data of a caption SEI message.
   *
   * @param timeUs The timestamp associated with the access unit containing the data.
   * @param ccDataBuffer A buffer containing the CC data.
   * @param captionTrackOutputs The caption output targets for which the CC data should be added.
   */
  public static void consumeCcData(
      long timeUs, ParsableByteArray ccDataBuffer, TrackOutput[] captionTrackOutputs) {
    // Read the flags byte; bit 6 tells whether the CC data is to be processed.
    int byteNumber = ccDataBuffer.readUnsignedByte();
    boolean process_cc_data = (byteNumber & 0B01000000) != 0;
    if (!process_cc_data) {
      return;
    }

    // Skip one byte.
    ccDataBuffer.skipBytes(1);

    // The low five bits hold the number of three-byte CC entries.
    int count = (byteNumber & 0B00011111) * 3;
    // count is three bytes per entry from the low five flag bits; flags 0x43 give 3 entries, 9
    // bytes. The position is rewound so each output gets the same bytes.
    int startPosition = ccDataBuffer.getPosition();
    for (TrackOutput output : captionTrackOutputs) {
      ccDataBuffer.setPosition(startPosition);
      output.sampleData(ccDataBuffer, count);
      // For this timeUs value the bytes are written without sample metadata.
      if (timeUs != -9223372036854775807L) {
        output.sampleMetadata(timeUs, 1, count, 0, null);
      }
    }
  }

  /**
   * Adds bytes while they are 0xFF, so FF FF 10 gives 255 + 255 + 16 = 526. Returns -1 if the
   * buffer ends before a byte other than 0xFF.
   */
  public static int readExtendedSize(ParsableByteArray nalBuffer) {
    int summedSize = 0;
    int size;
    do {
      if (nalBuffer.bytesLeft() == 0) {
        return -1; // The size was not correctly terminated.
      }
      size = nalBuffer.readUnsignedByte();
      summedSize += size;
    } while (size == 0xFF);
    return summedSize;
  }

  // Decodes an XOR-encoded slice of the string table.
  private static String decodeString(int n, int n2, int n3) {
    char[] arrc = new char[n2 - n];
    int n4 = 0;
    while (n4 < n2 - n) {
      arrc[n4] = (char)(encodedStrings[n + n4] ^ n3);
      ++n4;
    }
    return new String(arrc);
  }

}
