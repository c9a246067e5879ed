package unnamed;

/**
 * A context-aware component that is itself the origin of the statuses it reports; the context is
 * set later through setContext.
 */
public class ContextAwareBase2 extends ContextAwareBase3 {

    public ContextAwareBase2() {
        super(null, null);
    }

    @Override
    public Object getOrigin() {
        return this;
    }
}
