package unnamed;

/**
 * A view group that takes part in nested scrolling as the parent of a scrolling descendant
 * (androidx's nested-scrolling parent under this name); {@link NestedScrollCallback} adds the
 * pre-scroll report.
 */
public interface NestedScrollParent {
}
