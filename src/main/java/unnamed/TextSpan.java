package unnamed;

/**
 * A text cell being written: after the cell's row, column and format come the length of the text,
 * a flag byte of 1 (two bytes per character) and the characters, low byte first.
 */
public abstract class TextSpan extends SampleMeta implements Labeled {
    public String name;

    public TextSpan(int column, int row, String name) {
        super(PacketType.LABEL, column, row);
        this.name = name == null ? "" : name;
    }

    public TextSpan(int column, int row, String name, MatrixParameters format) {
        super(PacketType.LABEL, column, row, format);
        this.name = name == null ? "" : name;
    }

    public TextSpan(int column, int row, TextSpan other) {
        super(PacketType.LABEL, column, row, other);
        this.name = other.name;
    }

    public TextSpan(Labeled cell) {
        super(PacketType.LABEL, cell);
        this.name = cell.getLabel();
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public Token getType() {
        return Token.LABEL;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public byte[] getData() {
        byte[] header = super.getData();
        byte[] data = new byte[header.length + 3 + name.length() * 2];
        System.arraycopy(header, 0, data, 0, header.length);
        ByteUtils.putShort(name.length(), data, header.length);
        data[header.length + 2] = 1;
        ByteWriter.writeUnicode(name, data, header.length + 3);
        return data;
    }
}
