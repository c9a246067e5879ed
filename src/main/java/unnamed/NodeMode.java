package unnamed;

/**
 * How an output node writes; a node starts in DEFAULT.
 */
public enum NodeMode {
    DEFAULT
}
