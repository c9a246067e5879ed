/*
 * An OutputNode that ignores every emit, flush and appendTo call and reports an empty byte array.
 * Callers can route output through it without anything being written.
 */
package unnamed;

public class NoOpSink2 extends OutputNode {
    @Override
    public void emitFlagged(int firstSize, int length, boolean forceIns) {
    }

    @Override
    public void emitTagged(int firstSize, int length, boolean forceIns) {
    }

    @Override
    public void emitSpan(int firstTextId, int lastParagraphId, boolean forceIns) {
    }

    @Override
    public void emitBlock(int firstTextId, int lastParagraphId, boolean forceIns) {
    }

    @Override
    public void emitPair(int firstTextId, int lastParagraphId) {
    }

    @Override
    public byte[] toBytes() {
        // Each call builds a new zero-length array, so callers never receive null.
        return new byte[0];
    }

    @Override
    public void flush() {
    }

    @Override
    public void appendTo(StringBuffer result) {
    }
}
