package unnamed;

/**
 * How an element marked with {@link CacheConfig} is cached; DEFAULT when nothing is said.
 */
public enum CacheMode {
    DEFAULT
}
