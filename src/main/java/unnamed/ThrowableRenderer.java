package unnamed;

/**
 * Base of the log layout's throwable renderers: a subclass renders a whole throwable tree (a node
 * with its causes through getParent and its suppressed throwables through getChildren); this base
 * writes one node's stack frames.
 */
public abstract class ThrowableRenderer {

    /** The text of the throwable tree starting at root. */
    public abstract String render(TreeNode3 root);

    /**
     * Appends the node's own stack frames, one a line at the given depth; the frames it shares
     * with the enclosing trace (getSize of them, at the end) are summed up in one line.
     */
    public void appendFrames(StringBuilder buf, int depth, TreeNode3 node) {
        StackFrameInfo[] frames = node.getItems();
        int commonFrames = node.getSize();
        int count = commonFrames > 0 ? frames.length - commonFrames : frames.length;
        for (int i = 0; i < count; i++) {
            ThrowableTextUtil.indent(buf, depth);
            appendFrame(buf, frames[i]);
            buf.append(CoreConstants.LINE_SEPARATOR);
        }
        if (commonFrames > 0) {
            ThrowableTextUtil.indent(buf, depth);
            buf.append("... ").append(commonFrames).append(" common frames omitted")
                    .append(CoreConstants.LINE_SEPARATOR);
        }
    }

    /** Appends one stack frame's text. */
    public void appendFrame(StringBuilder buf, StackFrameInfo frame) {
        buf.append(frame.getDescription());
    }
}
