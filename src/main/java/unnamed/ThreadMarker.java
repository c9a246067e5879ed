package unnamed;

/** Marks the threads of a scheduler on which blocking calls are not allowed. */
public interface ThreadMarker {
}
