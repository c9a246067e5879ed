package unnamed;

/** A spreadsheet number format known by its format string (getLabel). Written from its caller CodeEntry. */
public interface Identifiable {
    String getLabel();
}
