package unnamed;

/**
 * The node that TokenParser builds, in its own words: a GROUP is a variable reference, a LEAF
 * literal text, and a child is the next node of the row.
 */
public class SyntaxNode extends PlaceholderNode {

    public enum Type {
        GROUP, LEAF
    }

    public SyntaxNode(Type type, Object payload) {
        super(type == Type.GROUP ? PlaceholderNode.Type.VARIABLE : PlaceholderNode.Type.LITERAL, payload);
    }

    public void addChild(PlaceholderNode node) {
        append(node);
    }
}
