package unnamed;

/**
 * Throwable converter that adds to each stack frame where its class came from (the packaging
 * data: code location and version, in [] when exact, ~[] when guessed).
 */
public class ExtendedThrowableConverter extends ThrowableFormatter {

    public ExtendedThrowableConverter() {
        super(new TreeStringRenderer() {
            @Override
            public void appendFrame(StringBuilder buf, StackFrameInfo frame) {
                super.appendFrame(buf, frame);
                LabeledValue packaging = frame.getContext();
                if (packaging != null) {
                    buf.append(packaging.enabled ? " [" : " ~[").append(packaging.label).append(':')
                            .append(packaging.value).append(']');
                }
            }
        });
    }
}
