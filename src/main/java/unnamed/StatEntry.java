package unnamed;

/**
 * A counted entry that visitors pass to their target node.
 */
public class StatEntry {
    public int count;
}
