package unnamed;

/** A layer: the element of an {@link ItemListContainer}. */
public interface Layer {
}
