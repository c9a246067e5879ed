package unnamed;

/**
 * The spreadsheet library's logger, one per class that asks for it.
 */
public class Logger4 {

    public final Class<?> owner;

    public Logger4(Class<?> owner) {
        this.owner = owner;
    }

    public static Logger4 getLogger(Class<?> owner) {
        return new Logger4(owner);
    }
}
