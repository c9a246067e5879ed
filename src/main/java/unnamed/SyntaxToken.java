package unnamed;

/**
 * One token of a text with variable references: a piece of literal text, or one of the marks
 * that open a reference, open or close braces, or separate a default value.
 */
public class SyntaxToken {

    public enum Kind {
        LITERAL, GROUP_OPEN, SEQUENCE_OPEN, CLOSE, MARKER
    }

    public final Kind kind;
    public final String value;

    public SyntaxToken(Kind kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? kind.toString() : kind + "/" + value;
    }
}
