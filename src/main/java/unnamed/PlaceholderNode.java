package unnamed;

/**
 * A node of a parsed text: literal text, or a variable reference whose payload is the node list
 * of its name and whose defaultPart is the node list of its default value. Nodes in a row are
 * linked through next.
 */
public class PlaceholderNode {

    public enum Type {
        LITERAL, VARIABLE
    }

    public Type type;
    public Object payload;
    public Object defaultPart;
    public PlaceholderNode next;

    public PlaceholderNode(Type type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /** Adds the node at the end of this row; null adds nothing. */
    public void append(PlaceholderNode node) {
        if (node == null) {
            return;
        }
        PlaceholderNode n = this;
        while (n.next != null) {
            n = n.next;
        }
        n.next = node;
    }

    /** Nodes are equal when their type, payload, default and the rest of their row are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaceholderNode)) {
            return false;
        }
        PlaceholderNode other = (PlaceholderNode) o;
        return type == other.type && java.util.Objects.equals(payload, other.payload)
                && java.util.Objects.equals(defaultPart, other.defaultPart) && java.util.Objects.equals(next, other.next);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, payload, defaultPart, next);
    }
}
