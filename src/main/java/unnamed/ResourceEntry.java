package unnamed;

/**
 * One resource a {@link ResourceProvider} found for a source string; nothing reads its parts yet,
 * so it declares none.
 */
public class ResourceEntry {
}
