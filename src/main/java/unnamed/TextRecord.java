/*
 * Serialises a name into a buffer, with the name length and a marker byte before it and four fixed
 * bytes after it.
 */
package unnamed;

public class TextRecord extends Packet {

    public Logger4 LOG = Logger4.getLogger(TextRecord.class);

    public String name;

    public TextRecord(String s) {
        super(PacketType.TEXT_RECORD);

        this.name = s;
    }

    @Override
    public byte[] getData() {

        // Two bytes per char with the first six bytes left zero; "ab" gives 16 bytes, with the
        // name at 8 to 11 and the trailing bytes at 12 to 15.
        byte[] data = new byte[12 + name.length() * 2];

        // The cast keeps only the low eight bits, so a 300-char name records 44.
        data[6] = (byte) (name.length());
        data[7] = 1;
        ByteWriter.writeUnicode(name, data, 8);

        int i = 8 + name.length() * 2;
        data[i] = 0x02;
        i++;

        data[i] = 0;
        i++;
        data[i] = 0x1c;
        i++;
        data[i] = 23;

        return data;
    }
}
