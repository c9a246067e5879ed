package unnamed;

/**
 * A node of a parsed layout pattern: its type (0 literal text, 1 conversion word, 2 composite
 * conversion word with a nested pattern), its value (the text or the word) and the next node.
 */
public class PatternNode {

    public static final int LITERAL = 0;
    public static final int SIMPLE_KEYWORD = 1;
    public static final int COMPOSITE_KEYWORD = 2;

    public final int type;
    public final Object value;
    public PatternNode next;

    public PatternNode(int kind, Object value) {
        this.type = kind;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
