package unnamed;

/**
 * A method of a class being written, declared without a body: access, name and descriptor
 * (indexes into the constant pool), no attributes. Methods are chained through next in the
 * order they were added.
 */
public final class ClassMethodWriter {
    public ClassMethodWriter next;
    public final int access;
    public final int name;
    public final int desc;

    public ClassMethodWriter(ClassFileWriter cw, int access, String name, String desc) {
        if (cw.firstMethod == null) {
            cw.firstMethod = this;
        } else {
            cw.lastMethod.next = this;
        }
        cw.lastMethod = this;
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
