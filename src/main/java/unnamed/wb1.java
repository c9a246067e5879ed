package unnamed;

/**
 * A composite conversion word of a layout pattern, %word(nested pattern): j() is the first node of
 * the nested pattern.
 */
public class wb1 extends SimpleKeywordNode {

    public PatternNode child;

    public wb1(Object value) {
        super(COMPOSITE_KEYWORD, value);
    }

    public PatternNode j() {
        return child;
    }
}
