package unnamed;

/**
 * Something known by a key that can describe an object of type E.
 */
public abstract class KeyedBase<E> {

    public abstract String describe(E object);

    public abstract String getKey();
}
