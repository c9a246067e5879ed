package unnamed;

/**
 * A field of a class being written: access, name and descriptor (indexes into the constant
 * pool), no attributes. Fields are chained through next in the order they were added.
 */
public final class ClassFieldWriter {
    public ClassFieldWriter next;
    public final int access;
    public final int name;
    public final int desc;

    public ClassFieldWriter(ClassFileWriter cw, int access, String name, String desc) {
        if (cw.firstField == null) {
            cw.firstField = this;
        } else {
            cw.lastField.next = this;
        }
        cw.lastField = this;
        this.access = access;
        this.name = cw.newUtf8(name);
        this.desc = cw.newUtf8(desc);
    }

    public int getSize() {
        return 8;
    }

    public void write(ByteBuffer2 out) {
        out.putShort(access).putShort(name).putShort(desc);
        out.putShort(0);
    }
}
