package unnamed;

/** A layer (obfuscated n34): the element of an {@link ItemListContainer}. */
public interface n34 {
}
