package unnamed;

/**
 * A cell being written that can be copied to another column and row. The cells override the copy
 * under one of these names; each passes on to the next.
 */
public interface Copyable extends Element {
    default Copyable copy(int column, int row) {
        return withSize(column, row);
    }

    default Copyable withSize(int column, int row) {
        throw new UnsupportedOperationException(getClass().getName() + " cannot be copied");
    }
}
