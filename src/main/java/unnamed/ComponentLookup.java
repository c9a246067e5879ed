package unnamed;

/**
 * Where a media chunk's samples go: the first sample index of each output.
 */
public interface ComponentLookup {
    int[] getIds();
}
