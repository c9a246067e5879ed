package unnamed;

/**
 * A logged item as the category tree files it: the full dotted name it was logged under and
 * whether it is selected (a selected item marks its path in the tree). A record read back from a
 * log file (XmlItemHandler) also carries its time, level, thread, nested context, message, thrown
 * stack lines and location; it is selected when its level is ERROR or above (a severe record).
 */
public class ItemRecord {
    private static long nextSequence;

    public String fullName;
    public boolean selected;
    /** The order the records were made in, from 0. */
    public final long sequenceNumber = takeSequence();

    public ItemRecord(String fullName, boolean selected) {
        this.fullName = fullName;
        this.selected = selected;
    }

    public long timeMillis;
    public ConfigurableObject level;
    public String ndc;
    public String thread;
    public String message;
    public String[] throwableLines;
    public String location;

    public ItemRecord(long timeMillis, ConfigurableObject level, String category, String ndc, String thread,
                      String message, String[] throwableLines, String location) {
        this(category, level != null && level.isAtLeast(ConfigurableObject.ERROR));
        this.timeMillis = timeMillis;
        this.level = level;
        this.ndc = ndc;
        this.thread = thread;
        this.message = message;
        this.throwableLines = throwableLines;
        this.location = location;
    }

    /** The time the record was logged, in milliseconds. */
    public long getPublishedAt() {
        return timeMillis;
    }

    /** The level of the record. */
    public ConfigurableObject getId() {
        return level;
    }

    /** The name of the thread that logged it. */
    public String getTitle() {
        return thread;
    }

    /** The nested diagnostic context. */
    public String getIsbn() {
        return ndc;
    }

    /** The category (logger name) it was logged under. */
    public String getPublisher() {
        return fullName;
    }

    /** Where in the code it was logged. */
    public String getSeries() {
        return location;
    }

    /** The logged message. */
    public String getLanguage() {
        return message;
    }

    /** The lines of the thrown exception's stack trace, or null. */
    public String[] getAuthors() {
        return throwableLines;
    }

    private static synchronized long takeSequence() {
        return nextSequence++;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    /** The thrown stack trace lines as one text, or an empty text without one. */
    public String getThrownStackTrace() {
        return throwableLines == null ? "" : String.join("\n", throwableLines);
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isSelected() {
        return selected;
    }
}
