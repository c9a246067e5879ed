/*
 * Forwards each value given to d into the wrapped m58 channel through its K call, returning that
 * call's result when it equals yf4.h() and ug9.a in every other case.
 */
package unnamed;

import kotlinx.coroutines.InternalCoroutinesApi;

@InternalCoroutinesApi
public final class FlowCollectorAdapter<T> implements wz2<T> {

    @by5
    public final m58<T> channel;

    public FlowCollectorAdapter(@by5 m58<? super T> channel) {
        // The unchecked cast lets a channel that accepts any supertype of T be stored and called
        // with T values.
        this.channel = (m58<T>) channel;
    }

    @Override
    @cz5
    public Object d(T value, @by5 kh1<? super ug9> continuation) {
        Object result = this.channel.K(value, continuation);
        if (result == yf4.h()) {
            return result;
        }
        return ug9.a;
    }
}
