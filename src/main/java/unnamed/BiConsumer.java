package unnamed;

/**
 * A callback taking two values (Rx's BiConsumer), e.g. a container and the item to put in it.
 */
public interface BiConsumer<T1, T2> {
    void accept(T1 t1, T2 t2) throws Exception;
}
