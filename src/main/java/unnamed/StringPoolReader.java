/*
 * Builds a string pool from a header chunk followed by tail chunks. The constructor joins all
 * chunk bytes into one array and records where each tail chunk starts. It reads flags and the
 * string count from the first eight bytes, then decodes every string from offset 8. Text that
 * crosses a tail-chunk start goes through readChunk and copyRuns, which treat the first byte of
 * each tail chunk as a width marker (0 single-byte, nonzero double-byte). ZeroRunState carries the
 * current width between them.
 */
package unnamed;

public class StringPoolReader extends AbstractAttribute {

    /**
     * The two check failures build their messages from slices of this table.
     */
    private static short[] encoded = {1592, 1588, 1589, 1583, 1586, 1589, 1582, 1594, 1583, 1586, 1588, 1589, 1659, 1593, 1577, 1598, 1594, 1584, 1659, 1586, 1589, 1599, 1598, 1571, 7017, 7030, 7018, 6969, 7036, 7009, 7034, 7036, 7036, 7037, 7018, 6969, 7019, 7036, 7034, 7030, 7019, 7037, 6969, 7029, 7036, 7031, 7038, 7021, 7025};
    public int[] offsets;
    public int flags;
    public int stringCount;
    public String[] strings;

    private static String decode(int offset,int end,int factor) {
        char[] result = new char[end-offset];
        for (int i=0; i< end-offset;i++) {
            result[i] = (char) (encoded[offset + i] ^ factor);
        }
        return new String(result);
    }

    public StringPoolReader(Instruction chunkBase, Instruction[] tail, LoggerConfig runtimeConfig) {
        super(chunkBase);
        int totalLength = 0;

        // The total tail length is summed first so the combined array can be sized once.
        for (int i = 0; i < tail.length; i++) {
            totalLength += tail[i].getLength(); // 内容长度总计
        }

        byte[] bodyFirst = new byte[totalLength + getBaseChunk().getLength()]; // 大块字节存储（数据头部和内容都在）
        System.arraycopy(getBaseChunk().getBytes(), 0, bodyFirst, 0, getBaseChunk().getLength()); // 首先push头部的内容
        int position = getBaseChunk().getLength(); // 偏移量，准备用于块内位置定位
        // offsets[i] is the absolute start of tail chunk i in the combined array. Example: a
        // 20-byte header with tails of 10 and 6 bytes gives offsets {20, 30} and a 36-byte array.
        offsets = new int[tail.length];
        for (int i = 0; i < tail.length; i++) {
            Instruction chunk = tail[i];
            System.arraycopy(chunk.getBytes(), 0, bodyFirst, position, chunk.getLength()); // 大块字节赋值
            offsets[i] = position;
            position += chunk.getLength();
        }

        flags = ByteUtils.toInt32(bodyFirst[0], bodyFirst[1], bodyFirst[2], bodyFirst[3]);
        stringCount = ByteUtils.toInt32(bodyFirst[4], bodyFirst[5], bodyFirst[6], bodyFirst[7]);
        strings = new String[stringCount];

        // String entries start right after the 4-byte flags and 4-byte count.
        decodeStrings(bodyFirst, 8, runtimeConfig);
    }

    /**
     * Reads count characters starting at offset into a buffer of count bytes (single-byte) or
     * count*2 bytes. Returns how many source bytes were consumed, including any chunk marker
     * bytes.
     */
    public final int readChunk(byte[] data, OutputBuffer outBuffer, int offset, ZeroRunState runtimeConfig, int count) {
        if (runtimeConfig.zeroRun) { //明确输出内容的长度
            outBuffer.bytes = new byte[count];
        } else {
            outBuffer.bytes = new byte[count * 2];
        }
        int targetSegment = 0;
        boolean match = false;

        // Determine which segment is our target
        while (targetSegment < offsets.length && !match) {
            // A segment is the target when its start lies in the half-open range from offset to
            // offset plus buffer length. Example: offset 18, 5 bytes, offsets {20} matches segment
            // 0, because 18 <= 20 and 23 > 20.
            match = offset <= offsets[targetSegment]; // 判断是否需要拷贝的内容在目标段
            match = match && offset + outBuffer.bytes.length > offsets[targetSegment];
            if (!match) {
                targetSegment++;
            }
        }
        if (!match) {
            System.arraycopy(data, offset, outBuffer.bytes, 0, outBuffer.bytes.length); // 将内容拷贝子字节集中
            return outBuffer.bytes.length; // 直接返回字节数
        } // 需要复制的内容，在目标段中

        int segStart = offsets[targetSegment];
        int writeIndex = 0;
        // Copies the bytes before the segment start unchanged, then converts that byte count into
        // characters so count holds only what is left. In the example, 2 bytes are copied and
        // count drops from 5 to 3.
        System.arraycopy(data, offset, outBuffer.bytes, writeIndex, segStart - offset); // Start
        int strLen = segStart - offset;
        writeIndex += strLen;
        strLen = runtimeConfig.zeroRun ? strLen : strLen / 2;
        count -= strLen;
        strLen = copyRuns(data, outBuffer, writeIndex, targetSegment, runtimeConfig, // Runs
                count); // End

        strLen += writeIndex;
        return strLen;
    }

    /**
     * Copies the remaining count characters segment by segment, skipping each segment's marker
     * byte. It returns the source bytes used, counting 1 for each marker, and each copy is limited
     * to the rest of that segment unless it is the last one.
     */
    public final int copyRuns(byte[] data, OutputBuffer outBuffer, int convertOffset, int targetSegment, ZeroRunState runtimeConfig, int count) {
        int segStart = offsets[targetSegment];
        int writeIndex = convertOffset;
        int total = 0;

        while (count > 0) {
            // Fails when characters remain but no segment is left to read.
            Preconditions3.checkStateWithMessage(targetSegment < offsets.length, decode(0, 24, 1627)); // 检查越界
            if (runtimeConfig.zeroRun && data[segStart] == 0) { // 单字节模式，且段首字节是 0
                int copyLength;
                if (targetSegment == offsets.length - 1) {
                    copyLength = count;
                } else {
                    copyLength = Math.min(count, offsets[targetSegment + 1] - segStart - 1);
                }

                System.arraycopy(data, segStart + 1, outBuffer.bytes, writeIndex, copyLength);
                writeIndex += copyLength;
                total += 1 + copyLength;
                count -= copyLength;
                runtimeConfig.zeroRun = true;
            } else if (!runtimeConfig.zeroRun && data[segStart] != 0) {
                int copyLength;
                if (targetSegment == offsets.length - 1) {
                    copyLength = count * 2;
                } else {
                    copyLength = Math.min(count * 2, offsets[targetSegment + 1] - segStart - 1);
                }

                System.arraycopy(data, segStart + 1, outBuffer.bytes, writeIndex, copyLength);
                writeIndex += copyLength;
                total += 1 + copyLength;
                count -= copyLength / 2;
                runtimeConfig.zeroRun = false;
            } else if (!runtimeConfig.zeroRun && data[segStart] == 0) { // Convert
                int copyLength;
                if (targetSegment == offsets.length - 1) {
                    copyLength = count;
                } else {
                    copyLength = Math.min(count, offsets[targetSegment + 1] - segStart - 1);
                }

                for (int i = 0; i < copyLength; i++) {
                    outBuffer.bytes[writeIndex] = data[segStart + i + 1];
                    writeIndex += 2;
                }
                total += 1 + copyLength;
                count -= copyLength;
                runtimeConfig.zeroRun = false;
            } else if (runtimeConfig.zeroRun && data[segStart] != 0) { // Merge
                byte[] original = outBuffer.bytes;
                outBuffer.bytes = new byte[writeIndex * 2 + count * 2];

                for (int i = 0; i < writeIndex; i++) {
                    outBuffer.bytes[i * 2] = original[i];
                }

                int copyLength = count * 2;

                if (targetSegment != offsets.length - 1) {
                    copyLength = Math.min(count * 2, offsets[targetSegment + 1] - segStart - 1);
                }

                System.arraycopy(data, segStart + 1, outBuffer.bytes, writeIndex * 2, copyLength);
                writeIndex = writeIndex * 2 + copyLength;
                total += 1 + copyLength;
                count -= (copyLength / 2);
                runtimeConfig.zeroRun = false;
            }

            // segStart is refreshed only while segments remain, so an overrun is caught by the
            // check at the top of the next pass.
            targetSegment++;

            if (targetSegment < offsets.length) {
                segStart = offsets[targetSegment];
            }
        }

        return total;
    }

    /**
     * Obtains a String by index
     */
    public String getString(int location) {
        // location must be below stringCount.
        Preconditions3.checkState(location < stringCount);
        return strings[location];
    }

    public final void decodeStrings(byte[] data, int offset, LoggerConfig format) {
        int overrideRunOutputLength = 0;
        int overrideRunCount = 0;
        boolean zeroRun = true;

        for (int i = 0; i < stringCount; i++) {
            // Each entry is a 2-byte character count, a flag byte, an optional 2-byte run count
            // (bit 0x8), an optional 4-byte length (bit 0x4), then the text.
            int length = ByteUtils.toInt16(data[offset], data[offset + 1]); // 内容的长度
            offset += 2;
            byte nextByte = data[offset]; // 当前下标的字节信息
            offset++;
            boolean hasOverrideRun = (nextByte & 0x4) != 0;
            boolean hasOverrideRuns = (nextByte & 0x8) != 0;

            if (hasOverrideRuns) {
                overrideRunCount = ByteUtils.toInt16(data[offset], data[offset + 1]);
                offset += 2;
            }

            if (hasOverrideRun) {
                overrideRunOutputLength = ByteUtils.toInt32(data[offset], data[offset + 1],
                        data[offset + 2], data[offset + 3]);
                offset += 4;
            }

            // Bit 0x1 set means the text starts double-byte. Example: flag 0x09 is double-byte
            // with a run count, and 0x04 alone is single-byte with an extra 4-byte length.
            zeroRun = (nextByte & 0x1) == 0;

            OutputBuffer outBuffer = new OutputBuffer();
            ZeroRunState args = new ZeroRunState();
            args.zeroRun = zeroRun;
            // Process data in segments
            int out = readChunk(data, outBuffer, offset, args, length);
            offset += out;
            String inner;

            // After readChunk the width reflects any switch made in copyRuns, so the decoder
            // matches the bytes actually in the buffer.
            if (args.zeroRun) { // 单字节编码
                inner = ByteWriter.decodeSingleByte(outBuffer.bytes, length, 0, format);
            } else {// 双字节编码
                inner = ByteWriter.decodeDoubleByte(outBuffer.bytes, length, 0);
            }

            strings[i] = inner;
            // Handle runs and overrun run
            if (hasOverrideRuns) {
                // The run table (4 bytes per run) and the extra block follow the text and are
                // skipped, not read.
                offset += overrideRunCount * 4;
            }

            if (hasOverrideRun) {
                offset += overrideRunOutputLength;
            }

            // Checked after each entry, so an overrun only fails once it has been passed.
            if (offset > data.length) {
                Preconditions3.checkStateWithMessage(false, decode(24, 49, 6937)); // 超出字节流范围
            }
        }
    }


    /**
     * Mutable holder so copyRuns can report a width change back to decodeStrings.
     */
    public static class ZeroRunState {
        public boolean zeroRun;
    }

    /**
     * Holder for the output array, because copyRuns may replace it with a wider one.
     */
    public static class OutputBuffer {
        public byte[] bytes;
    }
}
