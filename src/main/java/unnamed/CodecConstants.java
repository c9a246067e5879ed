package unnamed;

/**
 * NAL unit helpers of the H.264/H.265 readers: start-code search across reads, NAL unit type,
 * removal of emulation prevention bytes, and the sample aspect ratios an SPS names by index.
 */
public final class CodecConstants {

    /** Sample aspect ratios of aspect_ratio_idc 0 to 16 (table E-1 of H.264/H.265). */
    public static final float[] ASPECT_RATIO_IDC_VALUES = new float[] {
        1f, 1f, 12f / 11f, 10f / 11f, 16f / 11f, 40f / 33f, 24f / 11f, 20f / 11f, 32f / 11f,
        80f / 33f, 18f / 11f, 15f / 11f, 64f / 33f, 160f / 99f, 4f / 3f, 3f / 2f, 2f
    };

    /** The four-byte start code written before each NAL unit of an Annex B stream. */
    public static final byte[] NAL_START_CODE = new byte[] {0, 0, 0, 1};

    private CodecConstants() {
    }

    public static void clearPrefixFlags(boolean[] prefixFlags) {
        prefixFlags[0] = false;
        prefixFlags[1] = false;
        prefixFlags[2] = false;
    }

    /** The type of the H.265 NAL unit whose start code (00 00 01) is at offset. */
    public static int getH265NalUnitType(byte[] data, int offset) {
        return (data[offset + 3] & 0x7E) >> 1;
    }

    /**
     * The offset of the next start code (00 00 01) in data[startOffset, endOffset), or endOffset
     * when there is none. prefixFlags carry across calls whether the data read so far ended in
     * 00 00, 00 or a partial prefix, so a start code split between reads is found; the offset
     * returned may then lie before startOffset.
     */
    public static int findNalUnit(byte[] data, int startOffset, int endOffset, boolean[] prefixFlags) {
        int length = endOffset - startOffset;
        Assertions2.checkState(length >= 0);
        if (length == 0) {
            return endOffset;
        }
        if (prefixFlags[0]) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 3;
        } else if (length > 1 && prefixFlags[1] && data[startOffset] == 1) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 2;
        } else if (length > 2 && prefixFlags[2] && data[startOffset] == 0
                && data[startOffset + 1] == 1) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 1;
        }
        int limit = endOffset - 1;
        // Every third byte is looked at; a byte that is neither 0 nor 1 can't be in a prefix.
        for (int i = startOffset + 2; i < limit; i += 3) {
            if ((data[i] & 0xFE) != 0) {
                continue;
            } else if (data[i - 2] == 0 && data[i - 1] == 0 && data[i] == 1) {
                clearPrefixFlags(prefixFlags);
                return i - 2;
            } else {
                i -= 2;
            }
        }
        prefixFlags[0] = length > 2
                ? (data[endOffset - 3] == 0 && data[endOffset - 2] == 0 && data[endOffset - 1] == 1)
                : length == 2
                        ? (prefixFlags[2] && data[endOffset - 2] == 0 && data[endOffset - 1] == 1)
                        : (prefixFlags[1] && data[endOffset - 1] == 1);
        prefixFlags[1] = length > 1
                ? data[endOffset - 2] == 0 && data[endOffset - 1] == 0
                : prefixFlags[2] && data[endOffset - 1] == 0;
        prefixFlags[2] = data[endOffset - 1] == 0;
        return endOffset;
    }

    /**
     * Removes the emulation prevention bytes (the 03 of each 00 00 03) from data[0, limit) in
     * place and returns the new length.
     */
    public static int unescapeStream(byte[] data, int limit) {
        int length = 0;
        int zeros = 0;
        for (int i = 0; i < limit; i++) {
            if (zeros >= 2 && data[i] == 3) {
                zeros = 0;
                continue;
            }
            zeros = data[i] == 0 ? zeros + 1 : 0;
            data[length++] = data[i];
        }
        return length;
    }
}
