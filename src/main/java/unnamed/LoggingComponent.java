package unnamed;

/**
 * Component built on an {@link Instruction} with an enabled flag that starts out {@code true}.
 */
public class LoggingComponent extends AbstractAttribute {
    public boolean enabled;
    public static Logger4 logger = Logger4.getLogger(LoggingComponent.class);

    public LoggingComponent(Instruction instruction) {
        super(instruction);
        // Starts enabled. The field is public, so other code may change it.
        this.enabled = true;
    }

    /** Returns whether this component is enabled. */
    public boolean isEnabled() {
        return enabled;
    }
}
