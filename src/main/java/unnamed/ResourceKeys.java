package unnamed;

/**
 * A change asked of a workbook part that can no longer change; primary: a cell format that a
 * format table already references.
 */
public class ResourceKeys extends FormatWriteException {
    public static final String primary = "Attempt to modify a format that is already in use";

    public ResourceKeys(String message) {
        super(message);
    }
}
