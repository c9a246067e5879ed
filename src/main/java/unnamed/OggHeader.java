package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * The header of one Ogg page: "OggS", version 0, header type, granule position, stream serial,
 * page sequence and checksum (27 bytes), then the segment count and that many lacing values.
 */
public final class OggHeader {
    private static final int CAPTURE_PATTERN = 0x4f676753; // "OggS"
    private static final int EMPTY_PAGE_HEADER_SIZE = 27;

    /** Header flags: bit 0 set when the page continues the packet of the page before. */
    public int type;
    public int segmentCount;
    /** Bytes of the header: 27 plus one per segment. */
    public int headerSize;
    public final int[] segmentTable = new int[255];

    private final ParsableByteArray scratch = new ParsableByteArray(EMPTY_PAGE_HEADER_SIZE);

    public void reset() {
        type = 0;
        segmentCount = 0;
        headerSize = 0;
    }

    /**
     * Skips to the next "OggS" at or after the read position, leaving the read position on it.
     * False when the input ends first.
     */
    public boolean findNextPage(ExtractorInput input) throws IOException {
        input.resetPeekPosition();
        while (peek(input, scratch.getData(), 4)) {
            scratch.reset(4);
            if (scratch.readInt() == CAPTURE_PATTERN) {
                input.resetPeekPosition();
                return true;
            }
            input.skipFully(1);
        }
        return false;
    }

    /**
     * Peeks the page header at the read position into this header. A missing or wrong header
     * gives false when quiet, else a ParserException.
     */
    public boolean readHeader(ExtractorInput input, boolean quiet) throws IOException {
        reset();
        input.resetPeekPosition();
        byte[] data = scratch.getData();
        if (!peek(input, data, EMPTY_PAGE_HEADER_SIZE)) {
            return fail(quiet, "end of input in an Ogg page header");
        }
        scratch.reset(EMPTY_PAGE_HEADER_SIZE);
        if (scratch.readInt() != CAPTURE_PATTERN) {
            return fail(quiet, "expected OggS capture pattern");
        }
        if (scratch.readUnsignedByte() != 0) {
            return fail(quiet, "unsupported Ogg version");
        }
        type = scratch.readUnsignedByte();
        // Granule position (8), stream serial (4), page sequence (4) and checksum (4) are not used.
        scratch.skipBytes(20);
        segmentCount = scratch.readUnsignedByte();
        headerSize = EMPTY_PAGE_HEADER_SIZE + segmentCount;
        byte[] laces = new byte[segmentCount];
        if (!peek(input, laces, segmentCount)) {
            return fail(quiet, "end of input in an Ogg segment table");
        }
        for (int i = 0; i < segmentCount; i++) {
            segmentTable[i] = laces[i] & 0xFF;
        }
        return true;
    }

    private static boolean fail(boolean quiet, String message) throws ParserException {
        if (quiet) {
            return false;
        }
        throw ParserException.createMalformed(message, null);
    }

    private static boolean peek(ExtractorInput input, byte[] target, int length) throws IOException {
        try {
            input.peekFully(target, 0, length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
