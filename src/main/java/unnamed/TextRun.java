package unnamed;

/**
 * A TextSpan that can copy itself: copy builds a new TextRun over the given start and end from
 * this one, and the constructors and setName delegate to TextSpan.
 */
public class TextRun extends TextSpan implements Copyable, Labeled {
    public TextRun(int start, int end, String name) {
        super(start, end, name);
    }

    public TextRun(
            int start, int end, String name, MatrixParameters matrixParameters) {
        super(start, end, name, matrixParameters);
    }

    public TextRun(int start, int end, TextRun original) {
        super(start, end, original);
    }

    public TextRun(Labeled original) {
        super(original);
    }

    @Override
    public Copyable copy(int start, int end) {
        return new TextRun(start, end, this);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }
}
