package unnamed;

public class BinaryBox extends ak7 {
    public BinaryBox(final zj7 insn) {
        super(insn);
    }

    /**
     * Delegates to the inherited accessor on every call; nothing is cached here.
     */
    public byte[] getData() {
        return c0().c();
    }

    public static o25 LOG = o25
            .g(BinaryBox.class);
}
