/*
 * Turns a stream of packets into samples on a TrackOutput. The low two bits of each packet's first
 * byte select the packet type and the second byte gives a count. Type 0 carries one whole unit or
 * several units with sizes read in turn; types 1 and 2 start a fragmented unit and type 3
 * continues it, with bytes accumulating until a marked type-3 packet closes the sample.
 * writeSample must run before commitSample so that trackOutput exists, and times are measured from
 * firstSampleTimeUs, which endSample or seek sets.
 */
package unnamed;

public final class FragmentedPayloadReader implements SampleWriter {
    public static final int TYPE_SINGLE_PACKET = 0;
    public static final int TYPE_START_FRAGMENT = 1;
    public static final int TYPE_CONTINUATION = 2;
    public static final int TYPE_END_FRAGMENT = 3;
    public static final int AGGREGATE_HEADER_SIZE = 2;

    public final ChannelConfig format;
    public final ByteScratch scratch;
    public TrackOutput trackOutput;
    /**
     * -9223372036854775807 marks this as not yet set, and endSample requires that value.
     */
    public long firstSampleTimeUs;
    public long packetTimeBaseUs;
    /**
     * Bytes already written to trackOutput for the fragmented unit in progress but not yet closed
     * by sampleMetadata.
     */
    public int accumulatedSize;
    /**
     * Time of the most recently appended fragment, used when the pending bytes are emitted.
     */
    public long outputTimeUs;

    public FragmentedPayloadReader(ChannelConfig config) {
        format = config;
        scratch = new ByteScratch();
        firstSampleTimeUs = -9223372036854775807L;
    }

    /**
     * Converts the timestamp's offset from firstSampleTime through Util2.scaleLargeTimestamp with
     * 1000000 and levelId, then adds the result to baseTimeUs.
     */
    public static long scaleTimestamp(long baseTimeUs, long rtpTimestamp, long firstSampleTime, int levelId) {
        return baseTimeUs + Util2.scaleLargeTimestamp(rtpTimestamp - firstSampleTime, 1000000L, levelId);
    }

    @Override
    public void seek(long baseTimeUs, long packetTimeBaseUs) {
        this.firstSampleTimeUs = baseTimeUs;
        this.packetTimeBaseUs = packetTimeBaseUs;
    }

    @Override
    public void writeSample(SpanRenderer renderer, int eventCode) {
        trackOutput = renderer.getSpan(eventCode, 1);
        trackOutput.format(format.spec);
    }

    @Override
    public void endSample(long sampleNumber, int channelCount) {
        // Fails unless firstSampleTimeUs still holds the unset marker.
        Assertions2.checkState(firstSampleTimeUs == -9223372036854775807L);
        firstSampleTimeUs = sampleNumber;
    }

    @Override
    public void commitSample(ParsableByteArray packet, long timestamp, int flags, boolean endOfStream) {
        // Both header bytes are consumed here, so later reads start at the payload.
        int headerType = packet.readUnsignedByte() & 3;
        int packetCount = packet.readUnsignedByte() & 255;
        long presentationUs = scaleTimestamp(packetTimeBaseUs, timestamp, firstSampleTimeUs, format.levelId);
        switch (headerType) {
            case 0:
                flushIfPending();
                if (packetCount == 1) {
                    writeSinglePacket(packet, presentationUs);
                } else {
                    writeAggregate(packet, packetCount, presentationUs);
                }
                break;
            // Start types first flush any unfinished sample, then fall through to case 3 to append
            // their bytes; type 3 alone keeps adding to the current sample.
            case 1:
            case 2:
                flushIfPending();
            case 3:
                appendFragment(packet, endOfStream, headerType, presentationUs);
                break;
            default:
                throw new IllegalArgumentException(String.valueOf(headerType));
        }
    }

    public final void flushIfPending() {
        if (accumulatedSize > 0) {
            outputPendingBytes();
        }
    }

    public final void outputPendingBytes() {
        // Emits all accumulated fragments as one sample timed at the last fragment's time; their
        // bytes were already written in appendFragment.
        Util2.castNonNull(trackOutput).sampleMetadata(outputTimeUs, 1, accumulatedSize, 0, null);
        accumulatedSize = 0;
    }

    public final void appendFragment(ParsableByteArray packet, boolean marker, int headerType, long presentationUs) {
        int remaining = packet.bytesLeft();
        TrackOutput output = Assertions2.checkStateNotNull(trackOutput);
        output.sampleData(packet, remaining);
        accumulatedSize += remaining;
        outputTimeUs = presentationUs;
        // Only a marked type-3 packet closes the sample; any other packet leaves it pending until
        // a later flush.
        if (marker && headerType == 3) {
            outputPendingBytes();
        }
    }

    public final void writeAggregate(ParsableByteArray packet, int aggregationUnitCount, long presentationUs) {
        // scratch reads the same data array so frame sizes can be parsed without moving packet;
        // skipping 2 bytes lines it up with the payload.
        scratch.reset(packet.getData());
        scratch.skipBytes(AGGREGATE_HEADER_SIZE);
        for (int i = 0; i < aggregationUnitCount; i++) {
            FrameSizeReader.FrameSize unitInfo = FrameSizeReader.parseFrameSize(scratch);
            TrackOutput output = Assertions2.checkStateNotNull(trackOutput);
            output.sampleData(packet, unitInfo.frameSize);
            Util2.castNonNull(trackOutput).sampleMetadata(presentationUs, 1, unitInfo.frameSize, 0, null);
            // Each unit moves the time on by its duration, e.g. 1536 samples at 48000 adds 32,000
            // µs.
            presentationUs += 1000000L * unitInfo.sampleCount / (long) unitInfo.sampleRate;
            // Keeps scratch level with the bytes packet just handed to the output.
            scratch.skipBytes(unitInfo.frameSize);
        }
    }

    /**
     * The whole remaining payload becomes one sample at the packet's time.
     */
    public final void writeSinglePacket(ParsableByteArray packet, long presentationUs) {
        int length = packet.bytesLeft();
        TrackOutput output = Assertions2.checkStateNotNull(trackOutput);
        output.sampleData(packet, length);
        Util2.castNonNull(trackOutput).sampleMetadata(presentationUs, 1, length, 0, null);
    }
}
