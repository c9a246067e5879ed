/*
 * An attribute over an Instruction whose getData returns the bytes from c0().c().
 */
package unnamed;

public class BinaryBox extends AbstractAttribute {
    public BinaryBox(final Instruction insn) {
        super(insn);
    }

    public byte[] getData() {
        return c0().c();
    }

    public static Logger4 LOG = Logger4
            .g(BinaryBox.class);
}
