package unnamed;

/**
 * A piece of a stored expression that reads itself from bytes.
 */
public interface Describable {
    /** Reads this piece from data at pos; returns the number of bytes read. */
    int read(byte[] data, int pos);
}
