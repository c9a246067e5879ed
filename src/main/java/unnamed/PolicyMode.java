package unnamed;

/**
 * The tokens of the binary operators of a stored expression, under the names the operators give
 * them (their byte codes are not in the sources).
 */
public enum PolicyMode {
    STANDARD,
    ITEM_POLICY,
    C,
    D,
    H
}
