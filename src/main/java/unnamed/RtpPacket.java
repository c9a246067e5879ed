package unnamed;

import androidx.annotation.Nullable;
import java.nio.ByteBuffer;

/**
 * An RTP packet.
 */
public final class RtpPacket {
  /**
   * Mutable builder whose fields are also public; build() can be called more than once and each
   * packet shares the builder's arrays.
   */
  public static final class Builder {

    public boolean padding;
    public boolean marker;
    public byte payloadType;
    public int sequenceNumber;
    public long timestamp;
    public int ssrc;
    public byte[] csrc;
    public byte[] payload;

    public Builder() {
      csrc = emptyBytes();
      payload = emptyBytes();
    }

    public RtpPacket build() {
      return new RtpPacket(this);
    }

    /** Sets the CSRC entries. Defaults to no CSRC entries. */
    public Builder setCsrc(byte[] csrc) {
      Assertions2.checkNotNull(csrc);
      this.csrc = csrc;
      return this;
    }

    /** Sets the RTP marker. Defaults to {@code false}. */
    public Builder setMarker(boolean marker) {
      this.marker = marker;
      return this;
    }

    /** Sets the RTP padding. Defaults to {@code false}. */
    public Builder setPadding(boolean padding) {
      this.padding = padding;
      return this;
    }

    /** Sets the RTP payload. Defaults to a zero length payload. */
    public Builder setPayload(byte[] payload) {
      Assertions2.checkNotNull(payload);
      this.payload = payload;
      return this;
    }

    /** Sets the RTP payload type. Defaults to 0. */
    public Builder setPayloadType(byte payloadType) {
      this.payloadType = payloadType;
      return this;
    }

    /**
     * Sets the RTP sequence number. {@code sequenceNumber} must be 0 or a 16 bit integer. Defaults
     * to 0.
     */
    public Builder setSequenceNumber(int sequenceNumber) {
      Assertions2.checkArgument(sequenceNumber >= ZERO && sequenceNumber <= MAX_SEQUENCE_NUMBER);
      this.sequenceNumber = sequenceNumber & 0xFFFF;
      return this;
    }

    /** Sets the RTP synchronization source identifier. Defaults to 0. */
    public Builder setSsrc(int ssrc) {
      this.ssrc = ssrc;
      return this;
    }

    /** Sets the RTP timestamp. Defaults to 0. */
    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
  }

  /** RTP data version field. */
  public static final int VERSION = 2;

  /** Maximum sequence number. */
  public static final int MAX_SEQUENCE_NUMBER = 65_535;

  /** Minimum sequence number. */
  public static final int ZERO = 0;

  private static short[] ENCODED = {30669, 30699, 30703, 30671, 30718, 30716, 30708, 30714, 30699, 30647, 30703,
      30718, 30694, 30707, 30704, 30718, 30715, 30667, 30694, 30703, 30714, 30626, 30650, 30715, 30643, 30655, 30700,
      30714, 30702, 30626, 30650, 30715, 30643, 30655, 30699, 30710, 30706, 30714, 30700, 30699, 30718, 30706,
      30703, 30626, 30650, 30715, 30643, 30655, 30700, 30700, 30701, 30716, 30626, 30650, 30695, 30643, 30655,
      30706, 30718, 30701, 30708, 30714, 30701, 30626, 30650, 30717, 30646};

  /** Empty byte array. */
  public static final byte[] EMPTY = new byte[0];

  /** RTP data version. */
  public final byte version;

  /** Whether there is padding data in the payload. */
  public final boolean padding;

  /** Whether an extension header exists. */
  public final boolean extension;

  /** Number of CSRC elements in the packet. */
  public final byte csrcCount;

  /** Whether the marker bit is set or not. */
  public final boolean marker;

  /** Payload type of the packet for the RTP profile. */
  public final byte payloadType;

  /** Sequence number of the packet. */
  public final int sequenceNumber;

  /** Timestamp of the packet. */
  public final long timestamp;

  /** Synchronization source for this packet. */
  public final int ssrc;

  /** Contributing sources. */
  public final byte[] csrc;

  /** Payload data bytes. */
  public final byte[] payload;

  /** Decodes an XOR-masked slice of {@link #ENCODED}. */
  private static String decodeString(int start, int end, int key) {
    // start is inclusive and end exclusive; each char is the stored value XORed with key.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  /**
   * Version is always VERSION and the extension bit is always false, whatever the builder holds.
   * The csrc and payload arrays are stored as given, so later changes to them show through.
   */
  public RtpPacket(Builder builder) {
    version = VERSION;
    padding = builder.padding;
    extension = false;
    marker = builder.marker;
    payloadType = builder.payloadType;
    sequenceNumber = builder.sequenceNumber;
    timestamp = builder.timestamp;
    ssrc = builder.ssrc;
    csrc = builder.csrc;
    // Derived from the byte length, e.g. 8 CSRC bytes give a count of 2.
    csrcCount = (byte) (csrc.length / SSRC_SIZE);
    payload = builder.payload;
  }

  /**
   * Returns one shared zero-length array, so every default packet refers to the same instance.
   */
  public static byte[] emptyBytes() {
    return EMPTY;
  }

  /**
   * Parses {@code data} as an RTP packet and return the instance. If the data is shorter than the
   * RTP header or the version is not {@link #VERSION}, {@code null} is returned.
   *
   * @param data The bytes of a packet.
   * @return Corresponding RTP Packet or {@code null}.
   */
  @Nullable
  public static RtpPacket parse(ParsableByteArray data) {
    // Fewer than the 12 fixed header bytes cannot hold a packet.
    if (data.bytesLeft() < HEADER_SIZE) {
      return null;
    }
    int firstByte = data.readUnsignedByte();
    // The top two bits carry the version.
    byte firstByteDataVersion = (byte) (firstByte >> 6);
    boolean firstByteHasPadding = ((firstByte >> 5) & 1) == 1;
    // The low four bits carry the CSRC count, so 0 to 15 entries; the extension bit is not read.
    byte firstByteCsrcCount = (byte) (firstByte & 0xF);
    if (firstByteDataVersion != VERSION) {
      return null;
    }
    int secondByte = data.readUnsignedByte();
    boolean secondByteHasMarker = ((secondByte >> 7) & 1) == 1;
    // Bit 7 is the marker and the low seven bits the payload type.
    byte secondByteType = (byte) (secondByte & 0x7F);
    // Fields are read in the same order writeTo writes them: 16-bit sequence number, 32-bit
    // timestamp, 32-bit SSRC.
    int sequenceNumber = data.readUnsignedShort();
    long timestamp = data.readUnsignedInt();
    int ssrc = data.readInt();
    if (data.bytesLeft() < firstByteCsrcCount * SSRC_SIZE) {
      return null;
    }
    // A zero count reuses the shared empty array instead of allocating.
    byte[] csrc = firstByteCsrcCount > 0 ? new byte[firstByteCsrcCount * SSRC_SIZE] : emptyBytes();
    for (int i = ZERO; i < firstByteCsrcCount; i++) {
      data.readBytes(csrc, i * SSRC_SIZE, SSRC_SIZE);
    }
    // Everything after the header and CSRC entries becomes the payload, including any padding
    // bytes; the padding flag is only recorded.
    byte[] payloadData = new byte[data.bytesLeft()];
    data.readBytes(payloadData, ZERO, data.bytesLeft());
    return new Builder()
        .setPadding(firstByteHasPadding)
        .setMarker(secondByteHasMarker)
        .setPayloadType(secondByteType)
        .setSequenceNumber(sequenceNumber)
        .setTimestamp(timestamp)
        .setSsrc(ssrc)
        .setCsrc(csrc)
        .setPayload(payloadData)
        .build();
  }

  /**
   * Parses {@code data} from {@code offset} as an RTP packet and return the instance. If the data
   * is shorter than the RTP header or the version is not {@link #VERSION}, {@code null} is
   * returned.
   *
   * @param data The bytes of a packet.
   * @return Corresponding RTP Packet or {@code null}.
   */
  @Nullable
  public static RtpPacket parseAt(byte[] data, int offset) {
    return parse(new ParsableByteArray(data, offset));
  }

  /**
   * Writes the packet bytes into an input {@code byte[]} starting at {@code offset}. If the packet
   * will not fit in {@code byteBuffer}, return {@code -1}.
   *
   * @param byteBuffer Target buffer.
   * @param offset Target offset.
   * @param targetSize Target size.
   * @return Bytes written (always positive) or {@code -1} if there is not enough space.
   */
  public int writeTo(byte[] byteBuffer, int offset, int targetSize) {
    // For example, one CSRC entry and a 100-byte payload give 12 + 4 + 100 = 116 bytes.
    int packetSize = HEADER_SIZE + csrcCount * SSRC_SIZE + payload.length;
    // Both the declared target size and the room left in the array after offset must hold the
    // whole packet.
    if (targetSize < packetSize || byteBuffer.length - offset < packetSize) {
      return -1;
    }
    ByteBuffer rtpPacketBlob = ByteBuffer.wrap(byteBuffer, offset, targetSize);
    // Version 2 shifted left by 6 gives 0x80; with one CSRC entry and no padding the byte is 0x81.
    byte firstByte =
        (byte)
            (VERSION << 6
                | (padding ? 1 : 0) << 5
                | (extension ? 1 : 0) << 4
                | csrcCount & 0xF);
    byte secondByte = (byte) ((marker ? 1 : 0) << 7 | payloadType & 0x7F);
    // ByteBuffer writes big-endian, which is RTP network order; only the low 32 bits of the
    // timestamp are written.
    rtpPacketBlob.put(firstByte).put(secondByte).putShort((short) sequenceNumber)
        .putInt((int) timestamp).putInt(ssrc).put(csrc).put(payload);
    return packetSize;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    RtpPacket that = (RtpPacket) o;

    // Only these five header fields take part; csrc, payload and padding are ignored, and hashCode
    // uses the same set.
    return (payloadType == that.payloadType)
        && (sequenceNumber == that.sequenceNumber)
        && (marker == that.marker)
        && (timestamp == that.timestamp)
        && (ssrc == that.ssrc);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + payloadType;
    result = 31 * result + sequenceNumber;
    result = 31 * result + (marker ? 1 : 0);
    // Folds the 64-bit timestamp into an int the same way Long.hashCode does.
    result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
    result = 31 * result + ssrc;
    return result;
  }

  /** Size of the RTP C SRC entry, in bytes. */
  public static final int SSRC_SIZE = Integer.BYTES;

  /** Size of the RTP header, in bytes. */
  public static final int HEADER_SIZE = 12;

  @Override
  public String toString() {
    // The argument order must match the placeholders of the decoded format string.
    return Util2.format(
        decodeString(0, 67, 30623),
        new Object[] {payloadType, sequenceNumber, timestamp, ssrc, marker});
  }

  /** Maximum size of a UDP payload. */
  public static final int MAX_UDP_PAYLOAD = 65_507;
}
