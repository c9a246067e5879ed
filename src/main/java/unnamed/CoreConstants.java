package unnamed;

/**
 * Constants shared by the log layouts and appenders.
 */
public class CoreConstants {

    /** The platform line separator that every written line ends with. */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /** The literal braces that TokenParser puts back around a braced part of the text. */
    public static final String SEQUENCE_PREFIX = "{";
    public static final String SEQUENCE_SUFFIX = "}";
}
