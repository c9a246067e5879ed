package unnamed;

/**
 * A logging level as the log filters take it (log4j's Level over its Priority, here
 * {@link ConfigurableObject}): a rank and a name.
 */
public class CueRange extends ConfigurableObject {
    public CueRange(int level, String name) {
        super(level, name);
    }
}
