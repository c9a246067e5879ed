package unnamed;

/**
 * Base of the pieces of a stored expression: each gives its bytes (toBytes) and its text
 * (appendTo), and is valid until marked otherwise. The pieces override these under several
 * names; each name here passes on to the next.
 */
public abstract class AbstractValue {
    public boolean valid = true;

    public byte[] toBytes() {
        return createBytes();
    }

    public byte[] createBytes() {
        return getPayload();
    }

    public byte[] getPayload() {
        return new byte[0];
    }

    public void appendTo(StringBuffer buffer) {
        appendText(buffer);
    }

    public void appendText(StringBuffer buffer) {
    }

    /** Called when the expression is taken over from elsewhere. */
    public void reset() {
        clear();
    }

    public void clear() {
    }

    /** Marks this piece as no longer valid. */
    public void clearValue() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    /*
     * A column (X) or row (Y) was inserted or removed at index on sheet origin; a piece that
     * holds a cell reference moves it when apply is true. Pieces holding none have nothing to move.
     */
    public void onInsertX(int origin, int index, boolean apply) {
    }

    public void onRemoveX(int origin, int index, boolean apply) {
    }

    public void onInsertY(int origin, int index, boolean apply) {
    }

    public void onRemoveY(int origin, int index, boolean apply) {
    }

    /** The expression was copied dx columns and dy rows away; relative references follow. */
    public void applyOffset(int dx, int dy) {
    }
}
