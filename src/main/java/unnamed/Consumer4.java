package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Takes a value and a continuation argument; returns an untyped Object.
 */
public interface Consumer4<T> {
    @cz5
    Object accept(T t, @by5 Continuation<? super Unit> continuation);
}
