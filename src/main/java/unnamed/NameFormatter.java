package unnamed;

/**
 * Turns a fully qualified type name into the form shown to the reader (e.g. the simple name).
 */
public interface NameFormatter {

    String format(String typeName);
}
