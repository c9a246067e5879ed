package unnamed;

/**
 * Switches of a {@link JsonWriter}. {@code j}: a null number is written as 0.
 */
public enum SerializerFeature {
    j,
    /** Dates and calendars as ISO-8601 text instead of numbers. */
    ISO_DATE_FORMAT,
    /** Strings quoted with ' instead of ". */
    USE_SINGLE_QUOTES,
    /** Numbers and booleans written as strings. */
    WRITE_NON_STRING_AS_STRING;

    public final int mask = 1 << ordinal();

    /** Whether the feature is on in the writer's features or in a field's own features. */
    public static boolean isEnabled(int features, int fieldFeatures, SerializerFeature feature) {
        return (features & feature.mask) != 0 || (fieldFeatures & feature.mask) != 0;
    }
}
