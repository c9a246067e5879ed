/*
 * Four-byte value holding a size, an offset and two flag bits. It is read from bytes and written
 * back to bytes, and printed through CellReferences. When an offsetProvider is present, read adds
 * its column to offset if the compressed bit is set, and adds its row to size if the encrypted bit
 * is set.
 */
package unnamed;

public class TimestampedRecord extends AbstractValue implements Describable {
    public int size;
    public int offset;
    public Element offsetProvider;
    public boolean compressed;
    public boolean encrypted;
    public static Logger4 LOG = Logger4.getLogger(TimestampedRecord.class);

    public TimestampedRecord(Element offsetProvider) {
        this.offsetProvider = offsetProvider;
    }

    @Override
    public void reset() {
    }

    @Override
    public int read(byte[] bytes, int offset) {
        // size comes from the first two bytes and the flag word from the next two.
        this.size = ByteUtils.readValue(bytes[offset],bytes[offset + 1]);
        int converted = ByteUtils.readFlags(bytes[offset + 2],bytes[offset + 3]);
        // Keeps the low 8 bits, and the byte cast makes values above 127 negative: 0xC8 gives -56.
        this.offset = (byte)(converted & 0xff);
        // Bit 14 marks compressed and bit 15 marks encrypted.
        this.compressed = (converted & 0x4000) != 0;
        this.encrypted = (converted & 0x8000) != 0;
        if (compressed && offsetProvider != null) {
            offset = this.offset;
            offset += offsetProvider.getColumn();
            this.offset = offset;
        }
        if (encrypted && offsetProvider != null) {
            size += offsetProvider.getRow();
        }
        // Always reports 4 bytes consumed, whether or not the provider adjusted any value.
        return 4;
    }

    @Override
    public byte[] toBytes() {
        // Five bytes: the RELATIVE_CELL code, then size written at index 1 and the flagged offset
        // at index 3.
        byte[] result = new byte[5];
        result[0] = TokenType.RELATIVE_CELL.getCode();
        ByteUtils.writeValue(size,result,1);
        // The flag bits are OR-ed back on top of the offset, as read expects.
        int converted = offset;
        if (compressed) {
            converted |= 0x4000;
        }
        if (encrypted) {
            converted |= 0x8000;
        }
        ByteUtils.writeValue(converted,result,3);
        return result;
    }

    @Override
    public void appendTo(StringBuffer stringBuffer) {
        CellReferences.append(offset, size, stringBuffer);
    }

    public int getOffset() {
        return offset;
    }

    public int getSize() {
        return size;
    }
}
