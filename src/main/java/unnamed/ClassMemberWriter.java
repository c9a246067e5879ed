package unnamed;

/**
 * A field, or a method declared without a body, of a class being written: access, name and
 * descriptor (indexes into the constant pool), no attributes. Fields and methods are chained
 * through next, each in the order they were added.
 */
public final class ClassMemberWriter {
    public ClassMemberWriter next;
    public final int access;
    public final int name;
    public final int desc;

    public ClassMemberWriter(ClassFileWriter cw, boolean method, int access, String name, String desc) {
        if (method) {
            if (cw.firstMethod == null) {
                cw.firstMethod = this;
            } else {
                cw.lastMethod.next = this;
            }
            cw.lastMethod = this;
        } else {
            if (cw.firstField == null) {
                cw.firstField = this;
            } else {
                cw.lastField.next = this;
            }
            cw.lastField = this;
        }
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
