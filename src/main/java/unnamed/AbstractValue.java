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
}
