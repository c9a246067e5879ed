package unnamed;

import androidx.annotation.Nullable;
import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Reads audio frames from a byte stream: locates each frame's sync word, parses its 4-byte header
 * and writes every whole frame as one sample to the track output.
 */
public final class AdtsReader implements ElementaryStreamReader {

  /**
   * The consume loop moves through these states in order: finding header, reading header, reading
   * frame, then back to finding header.
   */
  public static final int STATE_FINDING_HEADER = 0;
  public static final int STATE_READING_HEADER = 1;
  public static final int STATE_READING_FRAME = 2;
  public static final int HEADER_SIZE = 4;

  public final ParsableByteArray headerScratch;
  public final MpegAudioUtil.Header adtsHeader;
  @Nullable
  public final String language;

  public String trackId;
  public TrackOutput trackOutput;

  public int state;
  public int frameSize;

  public long frameDurationUs;
  public int bytesRead;
  /**
   * Carries a 0xFF seen as the last byte of one buffer into the next call, so a sync word split
   * across two consume calls is still found.
   */
  public boolean lastByteWasSync;
  public boolean formatSent;

  public long timeUs;

  /** Constructs a new reader without a track language. */
  public AdtsReader() {
    this(/* language= */ null);
  }

  /**
   * Constructs a new reader.
   *
   * @param language Track language.
   */
  public AdtsReader(@Nullable String language) {
    // findSync only ever fills byte 1, so byte 0 must already hold the sync byte for the header
    // parsed from this array to be complete.
    headerScratch = new ParsableByteArray(4);
    // The first byte of every header is the 0xFF sync byte.
    headerScratch.getData()[0] = (byte) 0xFF;
    adtsHeader = new MpegAudioUtil.Header();
    state = STATE_FINDING_HEADER;
    // -9223372036854775807L marks an unknown time.
    timeUs = -9223372036854775807L;
    this.language = language;
  }

  @Override
  public void seek() {
    state = STATE_FINDING_HEADER;
    bytesRead = 0;
    lastByteWasSync = false;
    timeUs = -9223372036854775807L;
  }

  @Override
  public void createTracks(SpanRenderer output, StepTracker.Step idGenerator) {
    idGenerator.generateNewId();
    trackId = idGenerator.getFormatId();
    trackOutput = output.getSpan(idGenerator.getTrackId(), 1);
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    // An unknown packet time keeps the running timeUs, which keeps advancing by one frame duration
    // per frame.
    if (pesTimeUs != -9223372036854775807L) {
      this.timeUs = pesTimeUs;
    }
  }

  @Override
  public void packetFinished() {
    // Do nothing.
  }

  @Override
  public void consume(ParsableByteArray data) {
    Assertions2.checkStateNotNull(trackOutput); // Asserts that createTracks has been called.

    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_HEADER:
          findSync(data);
          break;
        case STATE_READING_HEADER:
          consumeHeader(data);
          break;
        case STATE_READING_FRAME:
          consumeSamples(data);
          break;
        default:
          throw new IllegalStateException();
      }
    }
  }

  /**
   * Attempts to locate the start of the next frame.
   *
   * <p>If a frame is located, the state is changed to {@link #STATE_READING_HEADER}, the second
   * byte of the {@link #headerScratch} array is populated, and {@link #bytesRead} is set to 2.
   *
   * <p>If a frame is not located, the position of {@code pesBuffer} is advanced to the limit.
   *
   * @param pesBuffer The buffer whose position should be advanced.
   */
  public final void findSync(ParsableByteArray pesBuffer) {
    byte[] adtsData = pesBuffer.getData();
    int startOffset = pesBuffer.getPosition();
    int endOffset = pesBuffer.limit();
    for (int i = startOffset; i < endOffset; i++) {
      // A sync is a 0xFF byte followed by a byte whose top three bits are all set. That second
      // byte becomes header byte 1, and the header then continues at offset 2.
      boolean byteIsSync = (adtsData[i] & 0xFF) == 0xFF;
      boolean foundSync =
          lastByteWasSync && (adtsData[i] & 0xE0) == 0xE0; // 0xE0 == last three sync bits.
      lastByteWasSync = byteIsSync;
      if (foundSync) {
        pesBuffer.setPosition(i + 1);
        lastByteWasSync = false;
        headerScratch.getData()[1] = adtsData[i];
        bytesRead = 2;
        state = STATE_READING_HEADER;
        return;
      }
    }
    pesBuffer.setPosition(endOffset);
  }

  /**
   * Continues reading a frame header from {@code pesBuffer} until {@link #bytesRead} reaches
   * {@link #HEADER_SIZE}.
   *
   * <p>When {@link #HEADER_SIZE} is reached:
   *
   * <ul>
   *   <li>If {@code headerScratch} contains a valid frame header, the format is output once, the
   *       header is written to {@link #trackOutput} and the state is changed to {@link
   *       #STATE_READING_FRAME}.
   *   <li>If {@code headerScratch} does not contain a valid frame header, {@link #bytesRead} is
   *       reset to zero and the state stays {@link #STATE_READING_HEADER}.
   * </ul>
   *
   * @param pesBuffer The buffer whose position should be advanced.
   */
  @RequiresNonNull("output")
  public final void consumeHeader(ParsableByteArray pesBuffer) {
    // Read & parse the frame header data
    int bytesToRead = Math.min(pesBuffer.bytesLeft(), HEADER_SIZE - bytesRead);
    // A header can span several buffers. bytesRead keeps the write offset into headerScratch
    // between calls.
    pesBuffer.readBytes(headerScratch.getData(), bytesRead, bytesToRead);
    bytesRead += bytesToRead;
    if (bytesRead < HEADER_SIZE) {
      return;
    }

    headerScratch.setPosition(0);
    if (!adtsHeader.setForHeaderData(headerScratch.readInt())) {
      // Not a valid header; read the next four bytes as a header.
      bytesRead = 0;
      state = STATE_READING_HEADER;
      return;
    }

    frameSize = adtsHeader.frameSize;
    if (!formatSent) {
      // This is set from the first valid header only. For example, 1152 samples at 44100 Hz gives
      // 1152 * 1000000 / 44100 = 26122 us after integer division.
      frameDurationUs = adtsHeader.samplesPerFrame * 1000000L / adtsHeader.sampleRate;
      ItemSpec format =
          new ItemSpec.FormatBuilder()
              .setId(trackId)
              .setSampleMimeType(adtsHeader.mimeType)
              .setMaxInputSize(4096)
              .setChannelCount(adtsHeader.channels)
              .setSampleRate(adtsHeader.sampleRate)
              .setLanguage(language)
              .build();
      trackOutput.format(format);
      formatSent = true;
    }

    headerScratch.setPosition(0);
    // The header bytes go out as the start of the sample. bytesRead stays at 4, so frameSize
    // counts the header and the body together.
    trackOutput.sampleData(headerScratch, HEADER_SIZE);
    state = STATE_READING_FRAME;
  }

  /**
   * Continues writing sample data starting from the current position in {@code pesBuffer} to {@link
   * #trackOutput}.
   *
   * <p>Once {@link #frameSize} bytes have been written, the state is reset to {@link
   * #STATE_FINDING_HEADER}.
   *
   * @param pesBuffer The buffer whose position should be advanced.
   */
  @RequiresNonNull("output")
  public final void consumeSamples(ParsableByteArray pesBuffer) {
    int bytesToRead = Math.min(pesBuffer.bytesLeft(), frameSize - bytesRead);
    trackOutput.sampleData(pesBuffer, bytesToRead);
    bytesRead += bytesToRead;
    if (bytesRead < frameSize) {
      return;
    }

    // Until packetStarted supplies a known time, frame bytes are written but no sample metadata is
    // committed, and timeUs does not advance.
    if (timeUs != -9223372036854775807L) {
      // Every frame is written as a key frame.
      trackOutput.sampleMetadata(timeUs, 1, frameSize, 0, null);
      timeUs += frameDurationUs;
    }

    bytesRead = 0;
    state = STATE_FINDING_HEADER;
  }
}
