package unnamed;

/**
 * The resources a {@link ResourceProvider} loaded for a set of ids; nothing reads its parts yet,
 * so it declares none.
 */
public class LoadedResources {
}
