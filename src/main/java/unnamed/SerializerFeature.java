package unnamed;

/**
 * Switches of a {@link JsonWriter}. {@code j}: a null number is written as 0.
 */
public enum SerializerFeature {
    j,
    /** Dates and calendars as ISO-8601 text instead of numbers. */
    ISO_DATE_FORMAT,
    /** Strings quoted with ' instead of ". */
    USE_SINGLE_QUOTES;

    public final int mask = 1 << ordinal();
}
