package unnamed;

/**
 * Throwable converter that adds to each stack frame where its class came from (the packaging
 * data: code location and version, in [] when exact, ~[] when guessed).
 */
public class ExtendedThrowableConverter extends ThrowableFormatter {

    public ExtendedThrowableConverter() {
        super(new TreeStringRenderer() {
            @Override
            public void C(StringBuilder buf, int depth, TreeNode3 node) {
                StackFrameInfo[] frames = node.getItems();
                int commonFrames = node.getSize();
                int count = commonFrames > 0 ? frames.length - commonFrames : frames.length;
                for (int i = 0; i < count; i++) {
                    g39.d(buf, depth);
                    buf.append(frames[i].getDescription());
                    LabeledValue packaging = frames[i].getContext();
                    if (packaging != null) {
                        buf.append(packaging.enabled ? " [" : " ~[").append(packaging.label).append(':')
                                .append(packaging.value).append(']');
                    }
                    buf.append(CoreConstants.LINE_SEPARATOR);
                }
                if (commonFrames > 0) {
                    g39.d(buf, depth);
                    buf.append("... ").append(commonFrames).append(" common frames omitted")
                            .append(CoreConstants.LINE_SEPARATOR);
                }
            }
        });
    }
}
