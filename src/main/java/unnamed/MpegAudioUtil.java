package unnamed;

/**
 * MPEG audio (layers I, II and III) frame headers.
 */
public final class MpegAudioUtil {
    private static final String[] MIME_TYPE_BY_LAYER = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    private static final int[] SAMPLING_RATE_V1 = {44100, 48000, 32000};
    // Bit rates in kbit/s by bit-rate index 1..14.
    private static final int[] BITRATE_V1_L1 = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] BITRATE_V2_L1 = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] BITRATE_V1_L2 = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] BITRATE_V1_L3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATE_V2 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private MpegAudioUtil() {
    }

    /** One frame header: its MIME type, size in bytes (header included), samples, rate and channels. */
    public static final class Header {
        public String mimeType;
        public int frameSize;
        public int sampleRate;
        public int channels;
        public int samplesPerFrame;

        /**
         * Takes the four header bytes (big-endian); false, leaving the fields as they were, when
         * they are not a valid header (no 11-bit sync, reserved version, layer, bit rate or rate).
         */
        public boolean setForHeaderData(int headerData) {
            if ((headerData & 0xFFE00000) != 0xFFE00000) {
                return false;
            }
            int version = (headerData >>> 19) & 3; // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
            int layer = (headerData >>> 17) & 3; // 3: layer I, 2: layer II, 1: layer III
            int bitrateIndex = (headerData >>> 12) & 15;
            int samplingRateIndex = (headerData >>> 10) & 3;
            if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || samplingRateIndex == 3) {
                return false;
            }
            int rate = SAMPLING_RATE_V1[samplingRateIndex];
            if (version == 2) {
                rate /= 2;
            } else if (version == 0) {
                rate /= 4;
            }
            int padding = (headerData >>> 9) & 1;
            int bitrate;
            int size;
            if (layer == 3) {
                bitrate = (version == 3 ? BITRATE_V1_L1 : BITRATE_V2_L1)[bitrateIndex - 1] * 1000;
                size = (12 * bitrate / rate + padding) * 4;
                samplesPerFrame = 384;
            } else if (version == 3) {
                bitrate = (layer == 2 ? BITRATE_V1_L2 : BITRATE_V1_L3)[bitrateIndex - 1] * 1000;
                size = 144 * bitrate / rate + padding;
                samplesPerFrame = 1152;
            } else {
                bitrate = BITRATE_V2[bitrateIndex - 1] * 1000;
                size = (layer == 1 ? 72 : 144) * bitrate / rate + padding;
                samplesPerFrame = layer == 1 ? 576 : 1152;
            }
            mimeType = MIME_TYPE_BY_LAYER[3 - layer];
            sampleRate = rate;
            frameSize = size;
            channels = ((headerData >> 6) & 3) == 3 ? 1 : 2;
            return true;
        }
    }
}
