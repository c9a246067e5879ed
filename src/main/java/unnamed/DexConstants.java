package unnamed;

/**
 * Layout of a compound document (the container of a workbook file): header offsets, block sizes
 * and the chain markers of the block depots.
 */
public final class DexConstants {
    /** The eight bytes every compound document starts with. */
    public static final byte[] SIGNATURE = {(byte) 0xd0, (byte) 0xcf, 0x11, (byte) 0xe0, (byte) 0xa1,
            (byte) 0xb1, 0x1a, (byte) 0xe1};
    /**
     * The directory types of the standard entries of a workbook file: the root storage, the
     * workbook stream and the two summary streams. A file with more entries carries other
     * property sets.
     */
    public static final int[] ENTRIES = {DexConstants.ROOT_TYPE, DexConstants.STREAM_TYPE,
            DexConstants.STREAM_TYPE, DexConstants.STREAM_TYPE};

    public static final int STREAM_TYPE = 2;
    public static final int ROOT_TYPE = 5;

    public static final int BIG_BLOCK_SIZE = 512;
    public static final int SMALL_BLOCK_SIZE = 64;
    public static final int ENTRY_SIZE = 128;
    /** Streams shorter than this live in small blocks. */
    public static final int SMALL_STREAM_CUTOFF = 4096;

    public static final int DEPOT_BLOCK_COUNT = 0x2c;
    public static final int DIRECTORY_START = 0x30;
    public static final int SMALL_DEPOT_START = 0x3c;
    public static final int EXTENSION_START = 0x44;
    public static final int EXTENSION_COUNT = 0x48;
    /** The first depot block numbers stand in the header from here on (109 of them). */
    public static final int DEPOT_BLOCKS = 0x4c;
    public static final int DEPOT_BLOCKS_IN_HEADER = 109;

    /** Chain markers: end of a chain, and a free block. */
    public static final int END_OF_CHAIN = -2;
    public static final int FREE_BLOCK = -1;

    private DexConstants() {
    }
}
