/*
 * Parses the headers of a WAV stream from an ExtractorInput. It checks the RIFF or RF64 form,
 * reads the optional ds64 size, reads the fmt fields and locates the data chunk. Every chunk
 * header is first peeked by ChunkHeader.read; callers then skip or reset, so the read position
 * moves only across chunks already handled. Chunk ids and the form type come from readInt and are
 * compared with constants, while sizes and fmt fields use little-endian reads.
 */
package unnamed;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class WavReader {
    private static short[] encodedChars = {
            4948, 4975, 4978, 4980, 4977, 4977, 4974, 4979, 4981, 4964, 4965, 4897, 4967, 4974, 4979, 4972, 4897, 4981, 4984, 4977, 4964, 4923,
            4897, 9804, 9850, 9837, 9811, 9854, 9850, 9855, 9854, 9833, 9801, 9854, 9850, 9855, 9854, 9833, 2645, 2683, 2674, 2675, 2670,
            2677, 2674, 2683, 2620, 2665, 2674, 2679, 2674, 2675, 2667, 2674, 2620, 2635, 2653, 2634, 2620, 2687, 2676, 2665, 2674, 2679,
            2598, 2620, 4154, 4108, 4123, 4133, 4104, 4108, 4105, 4104, 4127, 4159, 4104, 4108, 4105, 4104, 4127, 8103, 8076, 8081, 8074,
            8079, 8132, 8077, 8087, 8132, 8080, 8075, 8075, 8132, 8072, 8069, 8086, 8067, 8065, 8132, 8140, 8090, 8150, 8099, 8102, 8143, 8141,
            8132, 8080, 8075, 8132, 8087, 8079, 8077, 8084, 8159, 8132, 8077, 8064, 8158, 8132, 614, 592, 583, 633, 596, 592, 597, 596, 579,
            611, 596, 592, 597, 596, 579
    };
    private static String decodeChars(int start, int end, int key) {
        char[] b = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            b[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(b);
    }
    public static String tag = decodeChars(121, 136, 561);

    public static boolean isWave(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(ChunkHeader.HEADER_SIZE);
        ChunkHeader chunkHeader = ChunkHeader.read(input, scratch);

        // "RIFF" or "RF64"
        if (chunkHeader.id != 1380533830 && chunkHeader.id != 1380333108) {
            return false;
        }

        // Read the form type that follows the chunk header.
        input.peekFully(scratch.getData(), 0, 4);
        // The header parse left the scratch position at 8, so it is rewound before reusing the
        // scratch for these four bytes.
        scratch.setPosition(0);
        int riffFormat = scratch.readInt();
        // "WAVE"
        if (riffFormat != 1463899717) {
            Log2.d(decodeChars(23, 38, 9755), decodeChars(0, 23, 4865) + riffFormat);
            return false;
        }
        return true;
    }

    public static WavFormat readFormat(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(16);
        // "fmt "
        ChunkHeader chunkHeader = WavReader.findChunk(1718449184, input, scratch);
        // The fmt body must hold the 16 bytes of fixed fields read below; a shorter chunk fails
        // this check.
        Assertions2.checkState(chunkHeader.size >= 16);

        input.peekFully(scratch.getData(), 0, 16);
        scratch.setPosition(0);
        int compressionCode = scratch.readLittleEndianUnsignedShort();
        int numChannels = scratch.readLittleEndianUnsignedShort();
        int sampleRateHz = scratch.readLittleEndianUnsignedIntToInt();
        int averageBytesPerSecond = scratch.readLittleEndianUnsignedIntToInt();
        int blockSize = scratch.readLittleEndianUnsignedShort();
        int bitsPerSample = scratch.readLittleEndianUnsignedShort();
        // Bytes past the fixed fields become extra data: a chunk size of 18 leaves 2 extra bytes,
        // and a size of 16 leaves none.
        int extraDataSize = (int) chunkHeader.size - 16;
        byte[] extraData;
        if (extraDataSize > 0) {
            extraData = peekBytes(input, extraDataSize);
        } else {
            extraData = Util2.EMPTY_BYTE_ARRAY;
        }
        // The whole chunk was only peeked; skipping the gap between the peek and read positions
        // consumes the header, the fields and any extra data in one step.
        input.skipFully((int) (input.getPeekPosition() - input.getPosition()));
        return new WavFormat(
                compressionCode, numChannels, sampleRateHz, averageBytesPerSecond, blockSize, bitsPerSample, extraData);
    }

    private static byte[] peekBytes(ExtractorInput input, int length) throws IOException {
        // Copies peeked bytes through a buffer of at most 4096 bytes: a length of 10000 copies
        // 4096, 4096 and 1808, and a length of 0 returns an empty array.
        byte[] buffer = new byte[Math.min(length, 4096)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, buffer.length);
            input.peekFully(buffer, 0, count);
            out.write(buffer, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Returns the 64-bit size held in a ds64 chunk, or undoes the peek and returns -1 when the
     * next chunk is not ds64.
     */
    public static long readSize(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(ChunkHeader.HEADER_SIZE);
        ChunkHeader chunkHeader = ChunkHeader.read(input, scratch);

        // "ds64"
        if (chunkHeader.id != 1685272116) {
            input.resetPeekPosition();
            return -1;
        }

        // Passes over the first eight body bytes, so the value read is the second 64-bit field of
        // the chunk.
        input.advancePeekPosition(ChunkHeader.HEADER_SIZE);

        scratch.setPosition(0);
        input.peekFully(scratch.getData(), 0, ChunkHeader.HEADER_SIZE);
        long size = scratch.readLittleEndianLong();
        // Consumes the whole ds64 chunk, header included, whatever its body length.
        input.skipFully((int) chunkHeader.size + ChunkHeader.HEADER_SIZE);
        return size;
    }

    /**
     * Walks chunk by chunk until chunkId appears, logging and skipping every other chunk whole.
     * The matching header is only peeked, so callers still have to skip it.
     */
    public static ChunkHeader findChunk(int chunkId, ExtractorInput input, ParsableByteArray scratch) throws IOException {
        ChunkHeader chunkHeader = ChunkHeader.read(input, scratch);
        while (chunkHeader.id != chunkId) {
            String msg = decodeChars(38, 66, 2588) + chunkHeader.id;
            Log2.w(decodeChars(66, 81, 4205), msg);
            long bytesToSkip = ChunkHeader.HEADER_SIZE + chunkHeader.size;
            // A chunk of size 100 is skipped as 108 bytes. A total above Integer.MAX_VALUE cannot
            // go to skipFully as an int, so it is reported as malformed.
            if (bytesToSkip > Integer.MAX_VALUE) {
                throw ExceptionFactory.createMalformed(decodeChars(81, 121, 8164) + chunkHeader.id);
            }
            input.skipFully((int) bytesToSkip);
            chunkHeader = ChunkHeader.read(input, scratch);
        }
        return chunkHeader;
    }

    public static Pair<Long, Long> findDataPosition(ExtractorInput input) throws IOException {
        // Drops earlier peeks so the search starts at the current read position.
        input.resetPeekPosition();
        // "data"
        ChunkHeader chunkHeader = WavReader.findChunk(1684108385, input, new ParsableByteArray(ChunkHeader.HEADER_SIZE));
        // Consumes the data chunk header, so the pair holds the position of the first data byte
        // and the data size in bytes.
        input.skipFully(ChunkHeader.HEADER_SIZE);
        return Pair.create(input.getPosition(), chunkHeader.size);
    }

    /**
     * Eight-byte chunk header: a four-byte id followed by a four-byte size.
     */
    public static final class ChunkHeader {

        public static final int HEADER_SIZE = 8;

        public final int id;

        public final long size;

        public ChunkHeader(int id, long size) {
            this.id = id;
            this.size = size;
        }

        public static WavReader.ChunkHeader read(ExtractorInput input, ParsableByteArray scratch)
                throws IOException {
            input.peekFully(scratch.getData(), 0, 8);
            scratch.setPosition(0);
            int id = scratch.readInt();
            // The size is unsigned, so it is held in a long ranging from 0 to 4294967295.
            long size = scratch.readLittleEndianUnsignedInt();
            return new WavReader.ChunkHeader(id, size);
        }
    }

}
