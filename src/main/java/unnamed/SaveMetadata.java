package unnamed;

/**
 * The metadata saved with a captured picture (a required part of {@link SaveOptions}); its
 * callers only compare it, so it holds no parts of its own yet.
 */
public final class SaveMetadata {
}
