package unnamed;

import java.util.Objects;

/**
 * Applies the operator to each incoming observer and subscribes the resulting observer to the source.
 *
 * @param <T> the value type of the current Single
 * @param <R> the value type of the resulting Single
 */
public final class ObservableLift<T, R> extends Single2<R> {
    
    private static short[] encodedStrings = {2726, 2714, 2711, 2770, 2717, 2716, 2750, 2715, 2708, 2694, 2770, 2688, 2711, 2694, 2695, 2688, 2716, 2711, 2710, 2770, 2707, 2770, 2716, 2695, 2718, 2718, 2770, 2721, 2715, 2716, 2709, 2718, 2711, 2749, 2704, 2689, 2711, 2688, 2692, 2711, 2688};
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void subscribeActual(SingleObserver2<? super R> observer) {
        SingleObserver2<? super T> newObserver;
        try {
            // The operator must return a non-null observer. A null result or an exception from
            // apply is reported to the observer, and the source is then never subscribed.
            newObserver = Objects.requireNonNull(onLift.apply(observer), decodeString(0, 41, 2802));

        }
        catch (Throwable e) {
            // Fatal errors are rethrown here rather than delivered to the observer.
            ExceptionHelper.throwIfFatal(e);
            ErrorSubscriptions.error(e, observer);
            return;
        }
        source.subscribe(newObserver);
    }
    
    public final SingleSource2<T> source;
    
    public final ObserverOperator<? extends R, ? super T> onLift;

    public ObservableLift(SingleSource2<T> source, ObserverOperator<? extends R, ? super T> onLift) {
        this.source = source;
        this.onLift = onLift;
    }
}
