/*
 * Reads and writes the short configuration blocks that describe an AAC audio stream.
 * buildConfigBytes turns two values into table positions and packs them with packConfigBytes into
 * two bytes. parseConfig reads the same kind of bit fields back from a ByteScratch in stream
 * order: object type, frequency, channel field, then optional extension and layer fields. It
 * returns them as a ParsedConfig. Both directions share the two lookup tables, and all message and
 * label text comes from decodeString over the class's own encoded array.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AacConfigParser
{
    public final static int BUFFER_SIZE_SMALL = 1024;
    public final static int BUFFER_SIZE_MEDIUM = 1024;
    public final static int FRAME_SIZE_SHORT = 512;
    public final static int BITRATE_MEDIUM = 16_000;
    public final static int BITRATE_LOW = 7000;
    public static final int BUFFER_SIZE_LARGE = 1024 * 2;
    public static final int MAX_BITRATE = 100_000;
    public static final int MAX_BUFFER_BYTES = 32000 * 8;
    public static final int SAMPLE_COUNT_LIMIT = 8000;
    public final static int MAX_CHANNELS = 15;
    public final static int INVALID_INDEX = -1;
    public final static int OBJECT_TYPE_AAC_LC = 2;
    public final static int OBJECT_TYPE_SBR = 5;
    public final static int OBJECT_TYPE_ER_AAC_LD = 22;
    public final static int OBJECT_TYPE_ER_AAC_ELD = 23;
    public final static int OBJECT_TYPE_PS = 29;
    public final static int OBJECT_TYPE_ESCAPE = 31;
    public final static int OBJECT_TYPE_USAC = 42;
    /**
     * Source for decodeString. Each message and label is a fixed slice decoded with its own key,
     * so the offsets used below depend on this exact layout.
     */
    private static short[] encodedStrings = new short[] { 6132, 6099, 6091, 6108, 6097, 6100, 6105, 6045, 6094, 6108, 6096, 6093, 6097, 6104, 6045, 6095, 6108, 6089, 6104, 6045, 6098, 6095, 6045, 6099, 6088, 6096, 6111, 6104, 6095, 6045, 6098, 6107, 6045, 6110, 6101, 6108, 6099, 6099, 6104, 6097, 6094, 6023, 6045, 7107, 7119, 5051, 5030, 5090, 5047, 5112, 5090, 5094, 5112, 3933, 3942, 3963, 3965, 3960, 3960, 3943, 3962, 3964, 3949, 3948, 3880, 3945, 3965, 3948, 3937, 3943, 3880, 3943, 3946, 3938, 3949, 3947, 3964, 3880, 3964, 3953, 3960, 3949, 3890, 3880, 7226, 7169, 7196, 7194, 7199, 7199, 7168, 7197, 7195, 7178, 7179, 7247, 7178, 7199, 7212, 7168, 7169, 7177, 7174, 7176, 7253, 7247, 3883, 3851, 3849, 3903, 3870, 3843, 3846, 812, 791, 796, 769, 777, 796, 794, 781, 796, 797, 857, 799, 779, 792, 788, 796, 821, 796, 791, 798, 781, 785, 831, 789, 792, 798, 857, 836, 857, 840, 932, 900, 902, 944, 913, 908, 905, 8830, 8803, 8743, 8818, 8765, 8743, 8739, 8765 };
    /**
     * Decoded once during class initialization. encodedStrings is declared above, so it is already
     * set when these initializers run.
     */
    public static String defaultLabel = decodeString( 143, 150, 997 );
    public static String secondaryLabel = decodeString( 150, 158, 8723 );
    /**
     * Frequency table indexed by a 4-bit frequency index: index 0 is 96000 and index 12 is 7350.
     * readSampleRate looks up only indexes 0 to 12, and buildConfigBytes searches the table the
     * other way to find an index.
     */
    public final static int[] SAMPLE_RATES =
            {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    /**
     * Sixteen entries, one per value of a 4-bit field. parseConfig reads the entry for that field
     * as the channel count, and INVALID_INDEX entries make it fail. Example: field 7 gives 8,
     * field 11 gives 7.
     */
    public final static int[] SAMPLE_RATE_INDEXES =
            {0, 1, 2, 3, 4, 5, 6, 8, INVALID_INDEX, INVALID_INDEX, INVALID_INDEX, 7, 8, INVALID_INDEX, 8, INVALID_INDEX};

    private static String decodeString(int start, int end, int key)
    {
        char[] chars =new char[(end - start)];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = ((char)(encodedStrings[(start + i)] ^ key));
        }
        return new String(chars);
    }

    /**
     * The first argument is looked up in SAMPLE_RATES and the second in SAMPLE_RATE_INDEXES. Both
     * loops keep the last matching position, not the first. 8 appears three times in
     * SAMPLE_RATE_INDEXES, so a second argument of 8 yields 14. Example: (44100, 2) finds 4 and 2.
     */
    public static byte[] buildConfigBytes(int sampleCount, int sampleRate)
    {
        int sampleRateIndex = INVALID_INDEX;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (sampleCount == SAMPLE_RATES[i])
                sampleRateIndex = i;
        }

        int channelConfig = INVALID_INDEX;
        for (int i = 0; i < SAMPLE_RATE_INDEXES.length; i++) {
            if (sampleRate == SAMPLE_RATE_INDEXES[i])
                channelConfig = i;
        }

        // Either lookup failing throws IllegalArgumentException whose message includes both
        // arguments. Otherwise the object type is fixed to OBJECT_TYPE_AAC_LC.
        if (sampleRateIndex == INVALID_INDEX || channelConfig == INVALID_INDEX) {
            String errorMessage = decodeString(0, 43, 6077) + sampleCount + decodeString(43, 45, 7151) + sampleRate;
            throw new IllegalArgumentException(errorMessage);
        }

        return packConfigBytes(OBJECT_TYPE_AAC_LC, sampleRateIndex, channelConfig);
    }

    /**
     * Lays out the fields most significant bit first. First come 5 bits of objectType, then the
     * 4-bit sampleRateIndex split as 3 bits in the first byte and 1 in the second. Next come 4
     * bits of channelConfig, and the last 3 bits are zero. Masks drop any higher bits of each
     * argument. Example: (2, 4, 2) gives 0x12, 0x10.
     */
    public static byte[] packConfigBytes(int objectType, int sampleRateIndex, int channelConfig)
    {
        byte firstByte = (byte)((objectType << 3) & 0xF8 | ((sampleRateIndex >> 1) & 0x07));
        byte secondByte = (byte)((sampleRateIndex << 7) & 0x80 | ((channelConfig << 3) & 0x78));

        return new byte[] { firstByte, secondByte };
    }

    /**
     * Reads 5 bits. The value 31 escapes to 32 plus 6 more bits, so results run from 0 to 30 or
     * from 32 to 95.
     */
    public static int readObjectType(ByteScratch scratch)
    {
        int objectType = scratch.readBits(5);
        if (objectType == OBJECT_TYPE_ESCAPE) {
            objectType = 32 + scratch.readBits(6);
        }
        return objectType;
    }

    /**
     * Reads a 4-bit index. 15 means the rate follows as a literal 24-bit value, 0 to 12 map
     * through SAMPLE_RATES, and 13 or 14 are reported as malformed.
     */
    public static int readSampleRate(ByteScratch scratch) throws ParserException
    {
        int sampleRate;
        int frequencyIndex = scratch.readBits(4);
        if (frequencyIndex == 0xF) {
            sampleRate = scratch.readBits(24);
        } else if (frequencyIndex < 13) {
            sampleRate = SAMPLE_RATES[frequencyIndex];
        } else {
            throw ParserException.createMalformed(null, null);
        }
        return sampleRate;
    }

    /**
     * Bits are consumed strictly in stream order, so the reads below must keep their sequence.
     * With forceReadSourceLibrary false, only the object type, frequency and channel field are
     * read, plus the extension fields for types 5 and 29.
     */
    public static ParsedConfig parseConfig(ByteScratch scratch, boolean forceReadSourceLibrary)
            throws ParserException
    {
        int audioObjectType = readObjectType(scratch);
        int n = readSampleRate(scratch);
        // i is the 4-bit channel field. It later serves both as the index into SAMPLE_RATE_INDEXES
        // and as the channelConfig argument to skipUnusedBits.
        int i = scratch.readBits(4);
        // Records the object type as first read, before the branch below can replace it.
        String sbrMode = decodeString(45, 53, 5078) + audioObjectType;
        // For types 5 and 29 a second frequency and an inner object type follow. The second
        // frequency replaces n, and an inner type 22 carries its own 4-bit channel field that
        // replaces i.
        if (audioObjectType == OBJECT_TYPE_SBR || audioObjectType == OBJECT_TYPE_PS) {
            n = readSampleRate(scratch);
            audioObjectType = readObjectType(scratch);
            if (audioObjectType == OBJECT_TYPE_ER_AAC_LD) {
                i = scratch.readBits(4);
            }
        }
        // The allow-list is checked before any further bits are read. Any type not listed throws
        // an unsupported ParserException with the type number appended.
        if (forceReadSourceLibrary) {
            switch (audioObjectType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 17:
                case 19:
                case 20:
                case 21:
                case OBJECT_TYPE_ER_AAC_LD:
                case OBJECT_TYPE_ER_AAC_ELD:
                    break;
                default:
                    throw ParserException.createUnsupported( decodeString(53, 84, 3848)
                            + audioObjectType );
            }
            skipUnusedBits(scratch, audioObjectType, i);
            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case OBJECT_TYPE_ER_AAC_LD:
                case OBJECT_TYPE_ER_AAC_ELD:
                    // Only the types listed here carry the 2-bit epConfig field. Values 2 and 3
                    // are rejected; 0 and 1 pass.
                    int epConfig = scratch.readBits(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw ParserException.createUnsupported( decodeString(84, 106, 7279)
                                + epConfig );
                    }
                    break;
            }
        }
        // i is at most 15, so the lookup stays inside the 16-entry table. An INVALID_INDEX entry,
        // at fields 8, 9, 10, 13 or 15, is reported as malformed.
        int channelCount = SAMPLE_RATE_INDEXES[i];
        if (channelCount == -1) {
            throw ParserException.createMalformed(null, null);
        }
        return new ParsedConfig(n, channelCount, sbrMode);
    }

    /**
     * Parses raw bytes without the allow-list, skipUnusedBits or epConfig steps.
     */
    public static ParsedConfig parseConfigBytes(byte[] config) throws ParserException
    {
        return parseConfig(new ByteScratch(config), false);
    }

    /**
     * Consumes the flag bits that follow the channel field, in order. The first bit only decides
     * whether Log2.w is called. The second, when set, is followed by 14 skipped bits. The third is
     * the extension flag. channelConfig 0 throws UnsupportedOperationException only after these
     * three bits are read.
     */
    public static void skipUnusedBits(
            ByteScratch scratch,
            int audioObjectType,
            int channelConfig
    )
    {
        if (scratch.readBit()) {
            Log2.w( decodeString(106, 113, 3946 ), decodeString(113, 143, 889 ));
        }
        if (scratch.readBit()) {
            scratch.skipBits(14);
        }
        boolean extensionFlag = scratch.readBit();
        if (channelConfig == 0) {
            throw new UnsupportedOperationException();
        }
        // Types 6 and 20 carry 3 more bits here, ahead of any extension fields.
        if (audioObjectType == 6 || audioObjectType == 20) {
            scratch.skipBits(3);
        }
        // With the extension flag set, type 22 skips 16 bits and types 17, 19, 20 and 23 skip 3.
        // Every type then skips one final bit.
        if (extensionFlag) {
            if (audioObjectType == OBJECT_TYPE_ER_AAC_LD) {
                scratch.skipBits(16);
            }
            if (audioObjectType == 17
                    || audioObjectType == 19
                    || audioObjectType == 20
                    || audioObjectType == OBJECT_TYPE_ER_AAC_ELD) {
                scratch.skipBits(3);
            }
            scratch.skipBits(1);
        }
    }

    /**
     * Source-retention marker: it is dropped at compilation and has no runtime effect.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface ObjectTypeAllowed
    {
    }

    /**
     * Result of parseConfig. codecName is a decoded prefix followed by the object type number as
     * first read.
     */
    public static final class ParsedConfig
    {
         public final int channelCount;
         public final int sampleRate;
         public final String codecName;

        public ParsedConfig(int sampleRate, int channelCount, String codecName)
        {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.codecName = codecName;
        }
    }
}
