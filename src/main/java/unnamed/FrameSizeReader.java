package unnamed;

/**
 * Reads the head of an AC-3 or E-AC-3 sync frame (ATSC A/52): its size in bytes, how many audio
 * samples it holds and their rate.
 */
public final class FrameSizeReader {
    private static final int[] SAMPLE_RATE_BY_FSCOD = {48000, 44100, 32000};
    private static final int[] SAMPLE_RATE_BY_FSCOD2 = {24000, 22050, 16000};
    private static final int[] BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD = {1, 2, 3, 6};
    /** Kbit/s by frmsizecod / 2. */
    private static final int[] BITRATE_BY_HALF_FRMSIZECOD = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224,
            256, 320, 384, 448, 512, 576, 640};
    private static final int AUDIO_SAMPLES_PER_AUDIO_BLOCK = 256;
    private static final int AC3_SYNCFRAME_AUDIO_SAMPLE_COUNT = 1536;

    private FrameSizeReader() {
    }

    /** What a sync frame header says. frameSize is -1 when the size code is out of range. */
    public static final class FrameSize {
        public final int frameSize;
        public final int sampleCount;
        public final int sampleRate;

        public FrameSize(int frameSize, int sampleCount, int sampleRate) {
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
            this.sampleRate = sampleRate;
        }
    }

    /**
     * Reads the header at the reader's position (the sync word first) and leaves the reader just
     * past the fields read. A bit stream id above 10 marks E-AC-3.
     */
    public static FrameSize parseFrameSize(ByteScratch data) {
        int start = data.getPosition();
        data.skipBits(40);
        boolean isEac3 = data.readBits(5) > 10;
        data.setPosition(start);
        if (isEac3) {
            data.skipBits(16 + 2 + 3);
            int frameSize = (data.readBits(11) + 1) * 2;
            int fscod = data.readBits(2);
            int sampleRate;
            int audioBlocks;
            if (fscod == 3) {
                int fscod2 = data.readBits(2);
                sampleRate = fscod2 < SAMPLE_RATE_BY_FSCOD2.length ? SAMPLE_RATE_BY_FSCOD2[fscod2] : 0;
                audioBlocks = 6;
            } else {
                audioBlocks = BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD[data.readBits(2)];
                sampleRate = SAMPLE_RATE_BY_FSCOD[fscod];
            }
            return new FrameSize(frameSize, AUDIO_SAMPLES_PER_AUDIO_BLOCK * audioBlocks, sampleRate);
        }
        data.skipBits(32);
        int fscod = data.readBits(2);
        int frmsizecod = data.readBits(6);
        int sampleRate = fscod < SAMPLE_RATE_BY_FSCOD.length ? SAMPLE_RATE_BY_FSCOD[fscod] : 0;
        return new FrameSize(ac3FrameSize(sampleRate, frmsizecod), AC3_SYNCFRAME_AUDIO_SAMPLE_COUNT, sampleRate);
    }

    /**
     * A frame is 1536 samples at the bit rate, in 16-bit words; at 44.1 kHz the words are rounded
     * down and an odd size code adds one.
     */
    private static int ac3FrameSize(int sampleRate, int frmsizecod) {
        int halfFrmsizecod = frmsizecod / 2;
        if (sampleRate == 0 || halfFrmsizecod >= BITRATE_BY_HALF_FRMSIZECOD.length) {
            return -1;
        }
        int words = (int) (BITRATE_BY_HALF_FRMSIZECOD[halfFrmsizecod] * 96000L / sampleRate);
        if (sampleRate == 44100) {
            words += frmsizecod % 2;
        }
        return 2 * words;
    }
}
