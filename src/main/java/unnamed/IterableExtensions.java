package unnamed;

/**
 * The base of the collection extension helpers (Kotlin's facade chain); the helpers that extend it
 * add only static members.
 */
public class IterableExtensions {
}
