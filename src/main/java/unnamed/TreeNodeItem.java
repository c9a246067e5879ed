package unnamed;

/** A first-level node of the tree list: {@link MultiTypeAdapter} shows it with the {@link TreeNodeProvider} (type 1). */
public interface TreeNodeItem {
}
