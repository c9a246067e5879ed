package unnamed;

import java.io.IOException;
import java.util.Arrays;

/** Reads Ogg packets. */
public final class OggPageReader {
    public final OggHeader header;

    public final ParsableByteArray payload;

    public int segmentIndex;

    public boolean packetIncomplete;

    public int lacingIndex;

    public OggPageReader() {
        header = new OggHeader();
        // 65025 is 255 × 255, the largest payload one Ogg page can carry: 255 segments of up to
        // 255 bytes.
        payload = new ParsableByteArray(new byte[65025], 0);
        // -1 means no page is loaded, so the next read must find and parse a new page header.
        segmentIndex = -1;
    }

    /** Returns the Ogg header for the most recently-read page. */

    public OggHeader getHeader() {
        return header;
    }

    /** Returns the payload for the most recently-read packet. */

    public ParsableByteArray getPayload() {
        return payload;
    }

    /**
     * Reads the next packet.
     *
     * @param input The input to read from.
     * @return True if a packet was read. False if the end of the input was encountered first.
     * @throws IOException If reading data fails.
     */
    public boolean readPacket(ExtractorInput input) throws IOException {
        Assertions2.checkArgument(input != null);

        // The flag is true once a whole packet sits in the payload. The next call starts a fresh
        // packet from offset 0.
        if (packetIncomplete) {
            packetIncomplete = false;
            payload.reset(0);
        }
        while (!packetIncomplete) {
            if (segmentIndex < 0) {
                if (!header.findNextPage(input) || !header.readHeader(input, true)) {
                    return false;
                }
                int segmentOffset = 0;
                int size = header.headerSize;
                // The page continues a packet from an earlier page. With an empty payload the
                // start of that packet is missing, so its trailing segments are skipped along with
                // the header.
                if ((header.type & 0x01) == 0x01 && payload.limit() == 0) {
                    size += readLacingLength(0);
                    segmentOffset += lacingIndex;
                }
                if (!ExtractorReadUtil.skipFully(input, size)) {
                    return false;
                }
                segmentIndex = segmentOffset;
            }
            int length = readLacingLength(segmentIndex);
            int endOffset = segmentIndex + lacingIndex;
            if (length > 0) {
                payload.ensureCapacity(payload.limit() + length);
                if (!ExtractorReadUtil.readFully(input, payload.getData(), payload.limit(), length)) {
                    return false;
                }
                payload.setLimit(payload.limit() + length);
                // A packet ends on a lacing value below 255. If the run ended on 255, the packet
                // continues on the next page.
                packetIncomplete = header.segmentTable[endOffset - 1] != 255;
            }
            // Reaching segmentCount exhausts the page, and -1 forces a new page to be read.
            segmentIndex = endOffset == header.segmentCount ? -1 : endOffset;
        }
        return true;
    }

    /** Resets the reader so that a new payload can be read. */
    public void reset() {
        header.reset();
        payload.reset(0);
        segmentIndex = -1;
        packetIncomplete = false;
    }

    /** Shrinks the payload array back to its default size, keeping at least the current data. */
    public void ensureCapacity() {
        if (payload.getData().length == 65025) {
            return;
        }
        // A buffer grown past 65025 is cut back but never below the bytes in use, e.g. a
        // 100000-byte array holding 70000 becomes 70000.
        payload.reset(Arrays.copyOf(payload.getData(), Math.max(65025, payload.limit())), payload.limit());
    }

    /**
     * Sums lacing values from headerOffset until one is below 255 or the table ends. lacingIndex
     * is left holding the count consumed, e.g. 255, 255, 10 gives 520 and 3.
     */
    public final int readLacingLength(int headerOffset) {
        lacingIndex = 0;
        int length = 0;
        while ((headerOffset + lacingIndex) < header.segmentCount) {
            int[] lacingValues = header.segmentTable;
            int value = lacingValues[headerOffset + lacingIndex++];
            length += value;
            if (value != 255) {
                break;
            }
        }
        return length;
    }
}
