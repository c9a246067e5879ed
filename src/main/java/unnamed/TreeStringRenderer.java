/*
 * Renders a tree of TreeNode3 nodes as indented text. render starts at depth 1 with no prefix.
 * appendNode writes a node's ancestors first, then its own indented first line and frames, then
 * each child one level deeper with a fixed decoded prefix.
 */
package unnamed;

public class TreeStringRenderer extends ThrowableRenderer {
    private static short[] encodedStrings = {6580, 6546, 6551, 6551, 6549, 6530, 6548, 6548, 6530, 6531, 6621, 6599};

    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    @Override
    public String render(TreeNode3 root) {
        // 2048 is only the initial capacity, and the builder grows as needed.
        StringBuilder buf = new StringBuilder(2048);
        appendNode(buf, null, 1, root);
        return buf.toString();
    }

    // Renders the parent chain first; the prefix is only written for the outermost node.
    public void appendNode(StringBuilder buf, String prefix, int depth, TreeNode3 node) {
        if (node.getParent() != null) {
            // Ancestors are rendered at the same depth as this node, not shallower.
            appendNode(buf, prefix, depth, node.getParent());
            prefix = null;
        }
        // Example: a root at depth 1 is indented by 0 levels, and a child called at depth 2 is
        // indented by 1 level plus the prefix.
        ThrowableTextUtil.indent(buf, depth-1);
        if (prefix != null) {
            buf.append(prefix);
        }
        ThrowableTextUtil.appendFirstLine(buf, node);
        buf.append(CoreConstants.LINE_SEPARATOR);
        appendFrames(buf, depth, node);
        TreeNode3[] children = node.getChildren();
        // A null children array ends the recursion, just as an empty one does.
        if (children != null) {
            for (TreeNode3 child : children) {
                appendNode(buf, decodeString(0, 12, 6631), depth + 1, child);
            }
        }
    }
}
