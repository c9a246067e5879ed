/*
 * Adapts the platform MediaParser to the ContainerExtractor interface. The parser pulls bytes
 * through inputTracker and pushes what it parses into outputSink. init wires the data source and
 * output and records which parser is in use. read advances the parser one step and reports whether
 * it asked for a new position, and seek maps a byte position and time to one of the sink's seek
 * points. parserName lets the sink be told of a parser only when the name changes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.media.MediaParser;
import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A {@link ContainerExtractor} backed by the platform {@link MediaParser}.
 */
@RequiresApi(30)
public final class MediaParserExtractor implements ContainerExtractor {

  /** Factory for {@link MediaParserExtractor} instances. */
  public static final ContainerExtractor.Factory FACTORY = MediaParserExtractor::new;

  /**
   * Receives the parser's output callbacks and supplies the seek points used by seek.
   */
  public final ParserOutputAdapter outputSink;
  /**
   * Input given to MediaParser. After each advance, its getAndResetSeekPosition value becomes the
   * position reported by read.
   */
  public final InputReaderAdapter inputTracker;
  public final MediaParser mediaParser;

  public String parserName;

  /**
   * Creates the parser around outputSink and sets three boolean parameters whose keys are built by
   * decode. parserName starts at another decoded value.
   */
  @SuppressLint("WrongConstant")
  public MediaParserExtractor() {
    outputSink = new ParserOutputAdapter();
    inputTracker = new InputReaderAdapter();
    mediaParser = MediaParser.create(outputSink);
    mediaParser.setParameter(decode(0, 48, 1861), true);
    mediaParser.setParameter(decode(48, 90, 9888), true);
    mediaParser.setParameter(decode(90, 139, 3113), true);
    parserName = decode(139, 172, 1447);
  }

  @Override
  public void init(
      BaseDataSource datasource, Uri uri, Map<String, List<String>> responseHeaders,
          long dataPosition, long dataLength, SpanRenderer output)
      throws IOException {
    // The output and input are attached before any advance so data parsed below has a sink and a
    // source.
    outputSink.setOutput(output);
    inputTracker.setDataReader(datasource, dataLength);
    inputTracker.setCurrentPosition(dataPosition);
    String currentParserName = mediaParser.getParserName();
    // When the parser reports the name built by decode(207, 240), one advance is run and the
    // resulting name is passed to the sink. Otherwise the sink is told only when the name differs
    // from the recorded one.
    if (decode(207, 240, 6244).equals(currentParserName)) {
      mediaParser.advance(inputTracker);
      parserName = mediaParser.getParserName();
      outputSink.setParserName(parserName);
    } else if (!currentParserName.equals(parserName)) {
      parserName = mediaParser.getParserName();
      outputSink.setParserName(parserName);
    }
  }

  @Override
  public void seek(long position, long timeUs) {
    // The tracker moves first. The second seek point is used only when its byte position equals
    // the requested position; otherwise the first is used.
    inputTracker.setCurrentPosition(position);
    Pair<MediaParser.SeekPoint, MediaParser.SeekPoint> seekPoints = outputSink.getSeekPoints(timeUs);
    mediaParser.seek(
        seekPoints.second.position == position ? seekPoints.second : seekPoints.first);
  }

  @Override
  public long getPosition() {
    return inputTracker.getPosition();
  }

  @Override
  public int read(PositionHolder positionHolder) throws IOException {
    boolean mediaParserAdvance = mediaParser.advance(inputTracker);
    long inputReadResult = inputTracker.getAndResetSeekPosition();
    positionHolder.position = inputReadResult;

    // Gives -1 when advance returns false, 1 when a seek position was recorded, else 0.
    // positionHolder.position is set in every case, to -1 when none was recorded.
    return !mediaParserAdvance ? -1 : (inputReadResult != -1) ? 1 : 0;
  }

  @Override
  public void release() {
    mediaParser.release();
  }

  @Override
  public void reset() {
    // Only one specific decoded parser name triggers a sink reset; any other name leaves the sink
    // unchanged.
    if (decode(172, 207, 9126).equals(parserName)) {
      outputSink.handleParserReset();
    }
  }

  /**
   * One char per table entry from start to end exclusive, each entry XOR-ed with xor.
   */
  private static String decode(int start, int end, int xor) {
    char[] buf = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      int b1 = encoded[start + i];
      buf[i] = (char) (b1 ^ xor);
    }
    return new String(buf);
  }

  private static short[] encoded = new short[]{1828, 1835, 1825, 1847, 1834, 1836, 1825, 1899,
          1832, 1824, 1825, 1836, 1828, 1899, 1832, 1824, 1825, 1836, 1828, 1845, 1828, 1847, 1846,
          1824, 1847, 1899, 1824, 1828, 1826, 1824, 1847, 1833, 1852, 1792, 1853, 1845, 1834, 1846,
          1824, 1809, 1847, 1828, 1830, 1838, 1809, 1852, 1845, 1824, 9921, 9934, 9924, 9938, 9935,
          9929, 9924, 9870, 9933, 9925, 9924, 9929, 9921, 9870, 9933, 9925, 9924, 9929, 9921, 9936,
          9921, 9938, 9939, 9925, 9938, 9870, 9929, 9934, 9954, 9921, 9934, 9924, 9955, 9938, 9945,
          9936, 9940, 9935, 9961, 9934, 9926, 9935, 3144, 3143, 3149, 3163, 3142, 3136, 3149, 3079,
          3140, 3148, 3149, 3136, 3144, 3079, 3140, 3148, 3149, 3136, 3144, 3161, 3144, 3163, 3162,
          3148, 3163, 3079, 3136, 3143, 3146, 3141, 3164, 3149, 3148, 3194, 3164, 3161, 3161, 3141,
          3148, 3140, 3148, 3143, 3165, 3144, 3141, 3181, 3144, 3165, 3144, 1478, 1481, 1475, 1493,
          1480, 1486, 1475, 1417, 1482, 1474, 1475, 1486, 1478, 1417, 1482, 1474, 1475, 1486, 1478,
          1495, 1478, 1493, 1492, 1474, 1493, 1417, 1522, 1513, 1516, 1513, 1512, 1520, 1513, 9159,
          9160, 9154, 9172, 9161, 9167, 9154, 9096, 9163, 9155, 9154, 9167, 9159, 9096, 9163, 9155,
          9154, 9167, 9159, 9174, 9159, 9172, 9173, 9155, 9172, 9096, 9195, 9174, 9109, 9206, 9159,
          9172, 9173, 9155, 9172, 6149, 6154, 6144, 6166, 6155, 6157, 6144, 6218, 6153, 6145, 6144,
          6157, 6149, 6218, 6153, 6145, 6144, 6157, 6149, 6164, 6149, 6166, 6167, 6145, 6166, 6218,
          6193, 6186, 6191, 6186, 6187, 6195, 6186};

}
