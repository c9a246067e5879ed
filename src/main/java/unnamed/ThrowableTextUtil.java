package unnamed;

/**
 * Text helpers of the log layout's throwable renderers.
 */
public final class ThrowableTextUtil {
    private ThrowableTextUtil() {
    }

    /** Indents by one tab a level. */
    public static void indent(StringBuilder buf, int indent) {
        for (int i = 0; i < indent; i++) {
            buf.append('\t');
        }
    }

    /**
     * Appends the first line of a node, root cause first: its class name and message; a node that
     * has a cause wraps it, which the line says.
     */
    public static void appendFirstLine(StringBuilder buf, TreeNode3 node) {
        if (node.getParent() != null) {
            buf.append("Wrapped by: ");
        }
        buf.append(node.getName());
        String message = node.getMessage();
        if (message != null) {
            buf.append(": ").append(message);
        }
    }
}
