package unnamed;

/**
 * A node of a parsed layout pattern: its kind a (0 literal text, 1 conversion word, 2 composite
 * conversion word with a nested pattern), its value c() (the text or the word) and the next node c.
 */
public class yw5 {

    public static final int LITERAL = 0;
    public static final int SIMPLE_KEYWORD = 1;
    public static final int COMPOSITE_KEYWORD = 2;

    public final int a;
    public final Object value;
    public yw5 c;

    public yw5(int kind, Object value) {
        this.a = kind;
        this.value = value;
    }

    public Object c() {
        return value;
    }
}
