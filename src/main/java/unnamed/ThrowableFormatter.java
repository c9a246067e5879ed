package unnamed;

/**
 * Converter that writes the event's throwable tree (causes first, then suppressed ones), one frame
 * a line; an event without a throwable gives the empty text.
 */
public class ThrowableFormatter extends ThrowableAwareConverter {

    public final TreeStringRenderer renderer;

    public ThrowableFormatter() {
        this(new TreeStringRenderer());
    }

    public ThrowableFormatter(TreeStringRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public String convert(LevelHolder event) {
        TreeNode3 throwable = event.getThrowableProxy();
        return throwable == null ? "" : renderer.render(throwable);
    }
}
