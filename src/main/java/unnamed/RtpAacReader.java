package unnamed;

import com.google.common.base.Ascii;

public final class RtpAacReader implements SampleWriter {

    private static short[] encodedStrings = {1321, 1323, 1312, 1313, 3902, 3902, 3900, 3922, 3863, 3869, 3853, 8344, 8344, 8346, 8436, 8373, 8379, 8363, 9047, 9047, 9045, 9014, 9083, 9081, 9074, 9075, 9014, 9080, 9081, 9058, 9014, 9061, 9059, 9062, 9062, 9081, 9060, 9058, 9075, 9074, 5285, 5285, 5287, 5321, 5256, 5254, 5270, 4617, 4617, 4619, 4709, 4640, 4650, 4666, 1162, 1196, 1192, 1177, 1209, 1211, 1162, 1213, 1209, 1212, 1213, 1194};


    // XOR-decodes encodedStrings[start, end) with the given key
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(cs);
    }



    public static String j = decodeString(40, 47, 5348);
    public static String k = decodeString(47, 54, 4680);
    public static String l = decodeString(54, 66, 1240);

    public final ChannelConfig config;
    public final ByteScratch auHeaderScratch;
    public final int clockRate;
    public final int auSizeBits;
    public final int auIndexBits;
    public final int auHeaderBits;

    public long baseTimestamp;
    public long startTimeUs;
    public TrackOutput trackOutput;

    /**
     * The parameter read from config.extras must match one of two values; any other value throws
     * UnsupportedOperationException. The first choice reads 13 size bits and skips 3, the second
     * reads 6 and skips 2.
     */
    public RtpAacReader(ChannelConfig config) {
        this.config = config;
        auHeaderScratch = new ByteScratch();
        clockRate = config.levelId;
        String parameter = Assertions2.checkNotNull(config.extras.get(decodeString(0, 4, 1348)));
        if (Ascii.equalsIgnoreCase(parameter, decodeString(4, 11, 3967))) {
            auSizeBits = 13;
            auIndexBits = 3;
        } else {
            if (!Ascii.equalsIgnoreCase(parameter, decodeString(11, 18, 8409))) {
                throw new UnsupportedOperationException(decodeString(18, 40, 8982));
            }
            auSizeBits = 6;
            auIndexBits = 2;
        }
        // bits taken by one header
        auHeaderBits = auIndexBits + auSizeBits;
    }

    @Override
    public void seek(long baseTimestamp, long startTimeUs) {
        this.baseTimestamp = baseTimestamp;
        this.startTimeUs = startTimeUs;
    }

    /**
     * trackOutput is assigned only here, so this must run before commitSample.
     */
    @Override
    public void writeSample(SpanRenderer output, int trackId) {
        (trackOutput = output.getSpan(trackId, 1)).format(config.spec);
    }

    @Override
    public void endSample(long baseTimestamp, int index) {
        this.baseTimestamp = baseTimestamp;
    }

    /**
     * The number of headers is the header bit count divided by auHeaderBits. For example, 32 bits
     * with auHeaderBits = 16 gives 2 headers.
     */
    @Override
    public void commitSample(ParsableByteArray data, long timestamp, int index, boolean emitSample) {
        Assertions2.checkNotNull(this.trackOutput);
        int headerBits = data.readUnsignedShort();
        int headerCount = headerBits / this.auHeaderBits;
        long timeUs = toSampleTimeUs(this.startTimeUs, timestamp, baseTimestamp, clockRate);
        auHeaderScratch.reset(data);
        // With a single header, the size read is used only for the sample metadata, and the
        // metadata is written only when emitSample is true.
        if (headerCount == 1) {
            int size = auHeaderScratch.readBits(auSizeBits);
            auHeaderScratch.skipBits(auIndexBits);
            this.trackOutput.sampleData(data, data.bytesLeft());
            if (emitSample) {
                outputSampleMetadata(this.trackOutput, timeUs, size);
            }
        } else {
            // several headers: the header section is passed over in whole bytes, then one sample per header follows
            headerBits += 7;
            // Adding 7 before dividing by 8 rounds up to whole bytes. For example, 32 bits gives 4
            // bytes and 20 bits gives 3 bytes.
            data.skipBytes(headerBits / 8);
            for (int n = 0; n < headerCount; n++) {
                int size = auHeaderScratch.readBits(auSizeBits);
                auHeaderScratch.skipBits(auIndexBits);
                this.trackOutput.sampleData(data, size);
                outputSampleMetadata(this.trackOutput, timeUs, size);
                // Every later sample in the packet is shifted by the same step, computed from
                // headerCount and clockRate.
                timeUs += Util2.scaleLargeTimestamp(headerCount, 1000000L, clockRate);
            }
        }
    }

    public static void outputSampleMetadata(TrackOutput output, long timeUs, int size) {
        output.sampleMetadata(timeUs, 1, size, 0, null);
    }

    /**
     * Converts a timestamp relative to {@code baseTimestamp} in units of {@code clockRate} Hz into
     * microseconds after {@code startTimeUs}.
     */
    public static long toSampleTimeUs(
            long startTimeUs, long timestamp, long baseTimestamp, int clockRate) {
        return startTimeUs + Util2.scaleLargeTimestamp(timestamp - baseTimestamp, 1000000L, clockRate);
    }

}
