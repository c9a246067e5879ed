/*
 * Keeps its own copy of length bytes taken from a buffer at offset, tagged with the ChunkType that
 * owns them.
 */
package unnamed;

public class ByteSegment {

    public int offset;
    public int length;
    public byte[] data;
    public ChunkType owner;

    public ByteSegment(int offset, int length, ChunkType owner, byte[] buf) {
        this.offset = offset;
        this.length = length;
        this.owner = owner;
        data = new byte[length];
        // Later changes to buf do not show in data; offset plus length must stay within buf.
        System.arraycopy(buf, offset, data, 0, length);
    }

    public byte[] getData() { return data; }
}
