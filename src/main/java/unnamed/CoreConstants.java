package unnamed;

/**
 * Constants shared by the log layouts and appenders.
 */
public class CoreConstants {

    /** The platform line separator that every written line ends with. */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
