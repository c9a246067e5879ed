package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class MaybeTimeoutAndFlatMapTest {

    /** A source that keeps its observer, so the test decides when and what it signals. */
    static final class Held<T> implements MaybeSource<T> {
        MaybeObserver<? super T> observer;
        final Disposable3 upstream = Disposables.empty();

        @Override
        public void subscribe(MaybeObserver<? super T> o) {
            observer = o;
            o.onSubscribe(upstream);
        }
    }

    static final class Seen<T> implements MaybeObserver<T>, SingleObserver2<T> {
        final List<Object> signals = new ArrayList<>();

        @Override
        public void onSubscribe(Disposable3 d) {
        }

        @Override
        public void onSuccess(T t) {
            signals.add(t);
        }

        @Override
        public void onError(Throwable e) {
            signals.add(e);
        }

        @Override
        public void onComplete() {
            signals.add("complete");
        }
    }

    /** When the timer fires first the fallback answers, and the late reading is dropped. */
    @Test
    public void timeoutSwitchesToTheFallback() {
        Held<Integer> reading = new Held<>();
        Held<Long> timer = new Held<>();
        MaybeSource<Integer> cached = o -> {
            o.onSubscribe(Disposables.empty());
            o.onSuccess(42);
        };
        Seen<Integer> seen = new Seen<>();
        new TimeoutOrFallback<>(reading, timer, cached).subscribe(seen);

        timer.observer.onSuccess(0L);
        reading.observer.onSuccess(7);

        assertEquals(List.of(42), seen.signals);
        assertTrue(reading.upstream.isDisposed());
    }

    /** Without a fallback the timeout is an error; a reading that comes in time stops the timer. */
    @Test
    public void timeoutWithoutFallbackFailsAndAnEarlyReadingStopsTheTimer() {
        Held<Integer> late = new Held<>();
        Held<Long> timer = new Held<>();
        Seen<Integer> failed = new Seen<>();
        new TimeoutOrFallback<Integer, Long>(late, timer, null).subscribe(failed);
        timer.observer.onComplete();
        assertTrue(failed.signals.get(0) instanceof TimeoutException);

        Held<Integer> early = new Held<>();
        Held<Long> timer2 = new Held<>();
        Seen<Integer> read = new Seen<>();
        new TimeoutOrFallback<Integer, Long>(early, timer2, null).subscribe(read);
        early.observer.onSuccess(7);
        assertEquals(List.of(7), read.signals);
        assertTrue(timer2.upstream.isDisposed());
    }

    /** A value is mapped to a single and its answer passed on; an empty source or a null mapping is an error. */
    @Test
    public void flatMapSingleAnswersOrFails() {
        MaybeSource<Integer> five = o -> {
            o.onSubscribe(Disposables.empty());
            o.onSuccess(5);
        };
        MaybeSource<Integer> empty = o -> {
            o.onSubscribe(Disposables.empty());
            o.onComplete();
        };
        FunctionAction<Integer, SingleSource2<String>> toText = v -> o -> {
            o.onSubscribe(Disposables.empty());
            o.onSuccess(v + " mmol/L");
        };
        Seen<String> mapped = new Seen<>();
        Seen<String> none = new Seen<>();
        Seen<String> broken = new Seen<>();

        new SingleFlatMap2<>(five, toText).subscribe(mapped);
        new SingleFlatMap2<>(empty, toText).subscribe(none);
        new SingleFlatMap2<Integer, String>(five, v -> null).subscribe(broken);

        assertEquals(List.of("5 mmol/L"), mapped.signals);
        assertTrue(none.signals.get(0) instanceof NoSuchElementException);
        assertTrue(broken.signals.get(0) instanceof NullPointerException);
    }
}
