/*
 * A BaseMatrix that implements Copyable by making more of its own type: createChild passes the two
 * ints and this instance to the third constructor, which hands them on to BaseMatrix.
 */
package unnamed;

public class MatrixView extends BaseMatrix implements Copyable {
    public MatrixView(final int first, final int second, final String text) {
        super(first, second, text);
    }

    public MatrixView(final int first, final int second, final String text, final MatrixParameters matrixParameters) {
        super(first, second, text, matrixParameters);
    }

    public MatrixView(final int first, final int second, final MatrixView matrixView) {
        super(first, second, matrixView);
    }

    @Override
    public Copyable createChild(final int first, final int second) {
        return new MatrixView(first, second, this);
    }
}
