package unnamed;

/**
 * The base of a child view paired with its parent (as {@link ViewPair}); two pairs of the same
 * parent and child are equal.
 */
public abstract class ViewAndParent implements ParentedView {
}
