package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaParser;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes what the platform {@link MediaParser} finds and hands it to a {@link SpanRenderer}: one
 * track output per track (its format from the track's MediaFormat), the sample bytes and metadata,
 * and the seek map. After {@link #handleParserReset} the stream is given as unseekable.
 */
@RequiresApi(30)
public final class ParserOutputAdapter implements MediaParser.OutputConsumer {

    private static final MediaParser.SeekPoint START = MediaParser.SeekPoint.START;

    private final List<TrackOutput> trackOutputs = new ArrayList<>();
    private SpanRenderer output;
    private String parserName;
    private MediaParser.SeekMap seekMap;
    private boolean seekingDisabled;
    private int trackCount = -1;
    private int tracksWithFormat;
    private byte[] scratch = new byte[0];

    public void setOutput(SpanRenderer output) {
        this.output = output;
    }

    public void setParserName(String parserName) {
        this.parserName = parserName;
    }

    /** Stops offering seeks: the seek map given to the output is unseekable. */
    public void handleParserReset() {
        seekingDisabled = true;
    }

    /** The seek points around timeUs, or the start when no seek map was found. */
    public Pair<MediaParser.SeekPoint, MediaParser.SeekPoint> getSeekPoints(long timeUs) {
        return seekMap != null ? seekMap.getSeekPoints(timeUs) : Pair.create(START, START);
    }

    @Override
    public void onSeekMapFound(MediaParser.SeekMap seekMap) {
        this.seekMap = seekMap;
        long durationUs = seekMap.getDurationMicros();
        if (seekingDisabled || !seekMap.isSeekable()) {
            Assertions2.checkNotNull(output).apply(new SeekMap.ConstantSeekMap(durationUs));
            return;
        }
        Assertions2.checkNotNull(output).apply(new SeekMap() {
            @Override
            public boolean isSeekable() {
                return true;
            }

            @Override
            public long getDurationUs() {
                return durationUs;
            }

            @Override
            public SeekPoints getSeekPoints(long timeUs) {
                Pair<MediaParser.SeekPoint, MediaParser.SeekPoint> points = seekMap.getSeekPoints(timeUs);
                return new SeekPoints(new SeekPoint(points.first.timeMicros, points.first.position),
                        new SeekPoint(points.second.timeMicros, points.second.position));
            }
        });
    }

    @Override
    public void onTrackCountFound(int numberOfTracks) {
        trackCount = numberOfTracks;
        maybeEndTracks();
    }

    @Override
    public void onTrackDataFound(int trackIndex, MediaParser.TrackData trackData) {
        MediaFormat mediaFormat = trackData.mediaFormat;
        String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
        TrackOutput trackOutput = Assertions2.checkNotNull(output).getSpan(trackIndex, trackType(mimeType));
        while (trackOutputs.size() <= trackIndex) {
            trackOutputs.add(null);
        }
        if (trackOutputs.set(trackIndex, trackOutput) == null) {
            tracksWithFormat++;
        }
        trackOutput.format(new ItemSpec.FormatBuilder()
                .setSampleMimeType(mimeType)
                .setWidth(mediaFormat.getInteger(MediaFormat.KEY_WIDTH, ItemSpec.NO_VALUE))
                .setHeight(mediaFormat.getInteger(MediaFormat.KEY_HEIGHT, ItemSpec.NO_VALUE))
                .setChannelCount(mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT, ItemSpec.NO_VALUE))
                .setSampleRate(mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE, ItemSpec.NO_VALUE))
                .setLanguage(mediaFormat.getString(MediaFormat.KEY_LANGUAGE))
                .build());
        maybeEndTracks();
    }

    @Override
    public void onSampleDataFound(int trackIndex, MediaParser.InputReader inputReader) throws IOException {
        int length = (int) inputReader.getLength();
        if (scratch.length < length) {
            scratch = new byte[length];
        }
        int read = 0;
        while (read < length) {
            int n = inputReader.read(scratch, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        trackOutputs.get(trackIndex).sampleData(new ParsableByteArray(scratch, read), read);
    }

    @Override
    public void onSampleCompleted(int trackIndex, long timeMicros, int flags, int size, int offset,
                                  MediaCodec.CryptoInfo cryptoInfo) {
        trackOutputs.get(trackIndex).sampleMetadata(timeMicros, flags, size, offset, cryptoInfo);
    }

    /** All tracks are known once the count is found and each track has its output. */
    private void maybeEndTracks() {
        if (trackCount != -1 && tracksWithFormat == trackCount) {
            Assertions2.checkNotNull(output).endTracks();
        }
    }

    /** The track type of a MIME type: 1 audio, 2 video, 3 text, 5 metadata, -1 unknown. */
    private static int trackType(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        if (mimeType.startsWith("text/") || mimeType.startsWith("application/x-subrip")
                || mimeType.startsWith("application/ttml")) {
            return 3;
        }
        return mimeType.startsWith("application/id3") ? 5 : -1;
    }
}
