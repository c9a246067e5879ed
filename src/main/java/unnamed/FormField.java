package unnamed;

/**
 * Base of the components that work out one property value on demand (whether a path or a
 * resource exists, ...): validate() gives the value, or null after reporting an error status.
 */
public abstract class FormField extends ContextAwareBase2 implements ConfigComponent {

    /** "true" or "false", the form a boolean property value takes. */
    protected static String booleanAsString(boolean value) {
        return Boolean.toString(value);
    }

    @Override
    public abstract String validate();
}
