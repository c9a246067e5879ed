package unnamed;

/**
 * A composite conversion word of a layout pattern, %word(nested pattern): getChildNode() is
 * the first node of the nested pattern.
 */
public class CompositeNode extends SimpleKeywordNode {

    public PatternNode child;

    public CompositeNode(Object value) {
        super(COMPOSITE_KEYWORD, value);
    }

    public PatternNode getChildNode() {
        return child;
    }
}
