package unnamed;

/**
 * Switches of a {@link JsonWriter}. {@code j}: a null number is written as 0.
 */
public enum SerializerFeature {
    j;

    public final int mask = 1 << ordinal();
}
