/*
 * Turns H.264 video carried in RTP packets into NAL units, each prefixed with a start code,
 * written to a TrackOutput. writeSample must run first: it obtains the track output and sets its
 * format. commitSample then handles each packet according to its NAL type (single unit, STAP-A
 * aggregate or FU-A fragment), adding to bytesWritten and updating sampleFlags. A packet carrying
 * the RTP marker commits one sample, with a timestamp scaled from the 90 kHz clock. seek resets
 * the timestamp base and the byte count.
 */
package unnamed;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class RtpH264Reader implements SampleWriter {

    private static short[] encoded = {5987, 5989, 5985, 5905, 6009, 5891, 5895, 5893, 5905, 5953, 5968, 5970, 5978, 5972,
            5957, 5976, 5963, 5968, 5957, 5976, 5982, 5983, 5905, 5980, 5982, 5973, 5972, 5905, 5994, 5908, 5973, 5996,
            5905, 5983, 5982, 5957, 5905, 5954, 5956, 5953, 5953, 5982, 5955, 5957, 5972, 5973, 5919, 9099, 9148, 9146,
            9148, 9136, 9135, 9148, 9149, 9209, 9099, 9101, 9097, 9209, 9129, 9144, 9146, 9138, 9148, 9133, 9209, 9134,
            9136, 9133, 9137, 9209, 9132, 9143, 9148, 9121, 9129, 9148, 9146, 9133, 9148, 9149, 9209, 9130, 9148, 9128,
            9132, 9148, 9143, 9146, 9148, 9209, 9143, 9132, 9140, 9147, 9148, 9131, 9207, 9209, 9116, 9121, 9129, 9148,
            9146, 9133, 9148, 9149, 9187, 9209, 9212, 9149, 9186, 9209, 9131, 9148, 9146, 9148, 9136, 9135, 9148, 9149,
            9187, 9209, 9212, 9149, 9207, 9209, 9117, 9131, 9142, 9129, 9129, 9136, 9143, 9150, 9209, 9129, 9144, 9146,
            9138, 9148, 9133, 9207, 1682, 1716, 1712, 1672, 1778, 1782, 1780, 1682, 1701, 1697, 1700, 1701, 1714, 9971,
            9941, 9937, 9961, 9875, 9879, 9877, 9971, 9924, 9920, 9925, 9924, 9939};

    public static final int RTP_VERSION = 2;
    public static String TAG = decode(157, 170, 9889);

    public static final int NAL_STAP_A = 24;
    public static final int NAL_FU_A = 28;

    public static final int NAL_IDR = 5;

    public static final long VIDEO_CLOCK_RATE = 90_000L;

    public final ChannelConfig config;
    /**
     * Holds the start code and is rewound before every write, so one instance serves all NAL
     * units.
     */
    public final ParsableByteArray nalScratch;

    /**
     * Buffers fragmented NALUs until the rest arrive.
     */
    public final ParsableByteArray buffer;

    public TrackOutput trackOutput;
    public long baseTimestamp;
    /**
     * Holds the constructor's sentinel until a seek or the first marked packet sets it.
     */
    public long firstTimestamp;
    public int previousSequenceNumber;
    /**
     * Counts the bytes sent to the track for the current sample, start codes included; it becomes
     * the sample size and is then reset.
     */
    public int bytesWritten;
    /**
     * Whichever NAL was handled last before the marker decides the flags of the committed sample.
     */
    public int sampleFlags;

    // Strings are stored XOR-masked with a per-string key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Creates an instance.
     */
    public RtpH264Reader(ChannelConfig config) {
        this.config = config;
        this.nalScratch = new ParsableByteArray(CodecConstants.NAL_START_CODE);
        buffer = new ParsableByteArray();
        firstTimestamp = -9223372036854775807L;
        /*
         * We set the initial previousSequenceNumber to an invalid value, so that the first
         * sequence number we receive is recognized as 'next' in the case that it wraps.
         */
        previousSequenceNumber = -1;
    }

    @Override
    public void seek(long startTimestamp, long patTimestamp) {
        firstTimestamp = startTimestamp;
        baseTimestamp = patTimestamp;
        // previousSequenceNumber and the fragment buffer are left as they are.
        bytesWritten = 0;
    }

    @Override
    public void writeSample(SpanRenderer output, int track) {
        this.trackOutput = output.getSpan(track, 2);
        // Any later sampleData or sampleMetadata call needs this track output, so commitSample
        // fails its state check if writeSample has not run.
        Util2.castNonNull(trackOutput).format(config.spec);
    }

    @Override
    public void endSample(long nextSampleTimestamp, int trackId) {
    }

    @Override
    public void commitSample(ParsableByteArray packet, long timestamp, int sequenceNumber,
                             boolean rtpMarker) throws ParserException {
        int nalHeader;
        try {
            // Reads index 0 of the backing array, not the current position. An empty array ends up
            // as an exception built by ExceptionFactory.
            nalHeader = packet.getData()[0];
        } catch (IndexOutOfBoundsException e) {
            throw ExceptionFactory.create(null, e);
        }
        // Keeps the low five bits of the header. For example, 0x65 gives 5 and 0x7C gives 28.
        int nalType = nalHeader & 0x1F;
        Checks.checkStateNotNull(trackOutput);

        // Types 1 to 23 are plain NAL units. Types 0, 25 to 27 and 29 to 31 reach the exception
        // below.
        if (nalType > 0 && nalType < 24) {
            handleSingleNal(packet);
        } else if (nalType == NAL_STAP_A) {
            handleStapA(packet);
        } else if (nalType == NAL_FU_A) {
            handleFuA(packet, sequenceNumber);
        } else {
            throw ExceptionFactory.create(
                    String.format(decode(0, 47, 5937), nalType),
                    null);
        }

        if (rtpMarker) {
            // RTP markers signal the last packet of the frame.
            if (firstTimestamp == -9223372036854775807L) {
                firstTimestamp = timestamp;
            }
            // Example: 180000 ticks after firstTimestamp is two seconds of the 90 kHz clock,
            // scaled by 1000000 and added to baseTimestamp.
            long pts = scaleTimestamp(baseTimestamp, timestamp, firstTimestamp);
            // Commits the accumulated bytes as one sample at offset 0, with no encryption data.
            trackOutput.sampleMetadata(pts, sampleFlags, bytesWritten, 0, null);
            bytesWritten = 0;
        }

        // Updated for every packet, including a fragment that was dropped, so the next continuity
        // check compares against the newest packet.
        previousSequenceNumber = sequenceNumber;
    }

    @RequiresNonNull("trackOutput")
    public final void handleFuA(ParsableByteArray packet, int sequenceNumber) {
        int indicator = packet.getData()[0];

        int fuHeader = packet.getData()[1];
        // Takes the top three bits from the indicator and the type from the FU header. Example:
        // indicator 0x7C and header 0x85 give 0x60 | 0x05 = 0x65.
        int nalUnitHeader = (indicator & 0xE0) | (fuHeader & 0x1F);

        boolean isFirstFragment = (fuHeader & 0x80) > 0;
        boolean isLastFragment = (fuHeader & 0x40) > 0;
        if (isFirstFragment) {
            bytesWritten += writeStartCode();

            // Re-use the FU byte as the NAL header, so we effectively skip the indicator byte
            packet.getData()[1] = (byte) nalUnitHeader;
            buffer.reset(packet.getData());
            buffer.setPosition(1);
        } else {
            // Check that the sequence number is consistent with the fragment.
            int expectedSequenceNumber = (previousSequenceNumber + 1) % 65536;
            if (sequenceNumber != expectedSequenceNumber) {
                String message = Util2.format(
                        decode(47, 144, 9177),
                        new Object[]{expectedSequenceNumber, sequenceNumber});
                Log2.w(decode(144, 157, 1728), message);
                // The dropped fragment writes nothing, and bytesWritten keeps only the fragments
                // already accepted.
                return;
            }
            buffer.reset(packet.getData());
            // Skips both the indicator byte and the FU header byte.
            buffer.setPosition(2);
        }

        int nalUnitLength = buffer.bytesLeft();
        trackOutput.sampleData(buffer, nalUnitLength);
        bytesWritten += nalUnitLength;

        if (isLastFragment) {
            // Only the last fragment sets the flags, using the type rebuilt from the FU header.
            sampleFlags = toSampleFlags(nalUnitHeader & 0x1F);
        }
    }

    @RequiresNonNull("trackOutput")
    public final void handleSingleNal(ParsableByteArray packet) {
        // Writes everything from the current position, the NAL header byte included.
        int length = packet.bytesLeft();
        bytesWritten += writeStartCode();
        trackOutput.sampleData(packet, length);
        bytesWritten += length;

        int nalHeader = packet.getData()[0];
        int nalType = nalHeader & 0x1F;
        sampleFlags = toSampleFlags(nalType);
    }

    @RequiresNonNull("trackOutput")
    public final void handleStapA(ParsableByteArray packet) {
        // Skips the aggregation header byte; each unit after it is a 2-byte length followed by
        // that many bytes.
        packet.readUnsignedByte();
        while (packet.bytesLeft() > 4) {
            int nalUnitLengthBytes = packet.readUnsignedShort();
            // A length longer than the remaining data stops the loop, and the rest of the packet
            // is ignored.
            if (nalUnitLengthBytes > packet.bytesLeft()) {
                break;
            }

            bytesWritten += writeStartCode();
            trackOutput.sampleData(packet, nalUnitLengthBytes);
            bytesWritten += nalUnitLengthBytes;
        }
        // Aggregated packets always commit with flags 0, whatever NAL types they hold.
        sampleFlags = 0;
    }

    public final int writeStartCode() {
        nalScratch.setPosition(0);
        // The full start code is written each time, and its length is counted in bytesWritten.
        int length = nalScratch.bytesLeft();
        Checks.checkNotNull(trackOutput).sampleData(nalScratch, length);
        return length;
    }

    public static int toSampleFlags(int nalType) {
        // Only type NAL_IDR yields flag value 1.
        return (nalType == NAL_IDR) ? 1 : 0;
    }

    public static long scaleTimestamp(long startTimeUs, long timestamp, long firstTimestamp) {
        return startTimeUs + Util2.scaleLargeTimestamp(timestamp - firstTimestamp, 1000000L, VIDEO_CLOCK_RATE);
    }
}
