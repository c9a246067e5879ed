package unnamed;

/**
 * The value side of a CompositeLink (a formatted number that also has a source).
 */
public interface ValueSource {
}
