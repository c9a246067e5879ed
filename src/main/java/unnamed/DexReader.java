package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Reads a compound document held in memory: a 512-byte header, then 512-byte blocks. The block
 * depot gives the next block of each block, so a stream is a chain of blocks; streams shorter than
 * the cut-off live in 64-byte small blocks inside the root entry's stream, chained by the small
 * depot. The directory lists the entries (name, type, tree links, first block, size).
 */
public class DexReader {
    public final byte[] data;
    public final LoggerConfig settings;
    public int[] depot;
    public int[] smallDepot;
    public byte[] smallBlocks;
    public final ArrayList<Entry> entries = new ArrayList<>();

    public DexReader(byte[] data, LoggerConfig settings) throws ParseException2 {
        this.data = data;
        this.settings = settings;
        if (data.length < DexConstants.BIG_BLOCK_SIZE) {
            throw new ParseException2(ParseException2.NOT_COMPOUND_FILE);
        }
        for (int i = 0; i < DexConstants.SIGNATURE.length; i++) {
            if (data[i] != DexConstants.SIGNATURE[i]) {
                throw new ParseException2(ParseException2.NOT_COMPOUND_FILE);
            }
        }
        try {
            readDepot();
            smallDepot = toInts(readChain(readInt(DexConstants.SMALL_DEPOT_START)));
            byte[] directory = readChain(readInt(DexConstants.DIRECTORY_START));
            for (int pos = 0; pos + DexConstants.ENTRY_SIZE <= directory.length; pos += DexConstants.ENTRY_SIZE) {
                entries.add(new Entry(directory, pos));
            }
            if (entries.isEmpty()) {
                throw new ParseException2(ParseException2.CORRUPT_FILE);
            }
            Entry root = entries.get(0);
            smallBlocks = readChain(root.sixthValue);
        } catch (IndexOutOfBoundsException | NegativeArraySizeException e) {
            throw new ParseException2(ParseException2.CORRUPT_FILE);
        }
    }

    /** The depot block numbers: the first ones in the header, the rest in the extension blocks. */
    public final void readDepot() {
        int count = readInt(DexConstants.DEPOT_BLOCK_COUNT);
        int[] blocks = new int[count];
        int n = 0;
        for (; n < count && n < DexConstants.DEPOT_BLOCKS_IN_HEADER; n++) {
            blocks[n] = readInt(DexConstants.DEPOT_BLOCKS + n * 4);
        }
        int extension = readInt(DexConstants.EXTENSION_START);
        int perBlock = DexConstants.BIG_BLOCK_SIZE / 4 - 1;
        for (int e = readInt(DexConstants.EXTENSION_COUNT); e > 0 && n < count; e--) {
            int offset = blockOffset(extension);
            for (int i = 0; i < perBlock && n < count; i++) {
                blocks[n++] = readInt(offset + i * 4);
            }
            extension = readInt(offset + perBlock * 4);
        }
        int entriesPerBlock = DexConstants.BIG_BLOCK_SIZE / 4;
        depot = new int[count * entriesPerBlock];
        for (int i = 0; i < count; i++) {
            int offset = blockOffset(blocks[i]);
            for (int j = 0; j < entriesPerBlock; j++) {
                depot[i * entriesPerBlock + j] = readInt(offset + j * 4);
            }
        }
    }

    /** The bytes of the big blocks chained from start, in chain order. */
    public final byte[] readChain(int start) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int block = start;
        // a chain is never longer than the depot: stop on a looping chain
        for (int steps = 0; block >= 0 && steps <= depot.length; steps++) {
            out.write(data, blockOffset(block), DexConstants.BIG_BLOCK_SIZE);
            block = depot[block];
        }
        return out.toByteArray();
    }

    /** The bytes of the small blocks chained from start, in chain order. */
    public final byte[] readSmallChain(int start) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int block = start;
        for (int steps = 0; block >= 0 && steps <= smallDepot.length; steps++) {
            out.write(smallBlocks, block * DexConstants.SMALL_BLOCK_SIZE, DexConstants.SMALL_BLOCK_SIZE);
            block = smallDepot[block];
        }
        return out.toByteArray();
    }

    public final int blockOffset(int block) {
        return (block + 1) * DexConstants.BIG_BLOCK_SIZE;
    }

    public final int readInt(int pos) {
        return ByteUtils.readInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
    }

    public static int[] toInts(byte[] bytes) {
        int[] ints = new int[bytes.length / 4];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = ByteUtils.readInt(bytes[i * 4], bytes[i * 4 + 1], bytes[i * 4 + 2], bytes[i * 4 + 3]);
        }
        return ints;
    }

    /** The content of the named stream (names compare without case). */
    public byte[] getEntry(String name) throws ParseException2 {
        for (Entry entry : entries) {
            if (entry.name.equalsIgnoreCase(name)) {
                return getStream(entry);
            }
        }
        throw new ParseException2(ParseException2.STREAM_NOT_FOUND);
    }

    public byte[] readEntry(String name) throws ParseException2 {
        return getEntry(name);
    }

    public final byte[] getStream(Entry entry) throws ParseException2 {
        try {
            byte[] chain = entry.secondValue < DexConstants.SMALL_STREAM_CUTOFF && entry != entries.get(0)
                    ? readSmallChain(entry.sixthValue) : readChain(entry.sixthValue);
            if (chain.length < entry.secondValue) {
                throw new ParseException2(ParseException2.CORRUPT_FILE);
            }
            byte[] stream = new byte[entry.secondValue];
            System.arraycopy(chain, 0, stream, 0, stream.length);
            return stream;
        } catch (IndexOutOfBoundsException e) {
            throw new ParseException2(ParseException2.CORRUPT_FILE);
        }
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntry(int index) {
        return entries.get(index);
    }

    /**
     * One directory entry: its name, then type (firstValue), size (secondValue), previous, next
     * and child entry (third to fifth) and first block (sixthValue).
     */
    public static class Entry {
        public final String name;
        public final int firstValue;
        public final int secondValue;
        public final int thirdValue;
        public final int fourthValue;
        public final int fifthValue;
        public final int sixthValue;

        public Entry(byte[] directory, int pos) {
            int nameBytes = ByteUtils.toInt(directory[pos + 0x40], directory[pos + 0x41]);
            int nameLength = Math.max(0, Math.min(nameBytes, 64) / 2 - 1);
            name = ByteWriter.getUnicodeString(directory, nameLength, pos);
            firstValue = directory[pos + 0x42];
            thirdValue = intAt(directory, pos + 0x44);
            fourthValue = intAt(directory, pos + 0x48);
            fifthValue = intAt(directory, pos + 0x4c);
            sixthValue = intAt(directory, pos + 0x74);
            secondValue = intAt(directory, pos + 0x78);
        }

        public static int intAt(byte[] bytes, int pos) {
            return ByteUtils.readInt(bytes[pos], bytes[pos + 1], bytes[pos + 2], bytes[pos + 3]);
        }
    }
}
