package unnamed;

/**
 * The source a SourceProvider opens.
 */
public interface ReadableSource {
}
