package unnamed;

/**
 * The source a SourceProvider2 hands out on each call.
 */
public interface SourceHandle {
}
