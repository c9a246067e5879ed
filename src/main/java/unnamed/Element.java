package unnamed;

/**
 * A cell of a sheet (a labelled item, a formatted number); the interfaces that extend it
 * say what each part holds.
 */
public interface Element {
    /** The column of the cell, counted from 0. */
    int getColumn();

    /** The row of the cell, counted from 0. */
    int getRow();

    /** What the cell holds (empty, label, number, date ...). */
    Token getType();
}
