package unnamed;

/**
 * Takes a value and a continuation argument; returns an untyped Object.
 */
public interface Consumer4<T> {
    @cz5
    Object accept(T t, @by5 kh1<? super ug9> continuation);
}
