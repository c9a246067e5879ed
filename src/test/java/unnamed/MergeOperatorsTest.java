package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The combining operators: withLatestFrom. */
public class MergeOperatorsTest {

    static class Recorder<T> implements Subscriber2<T> {
        final List<Object> events = new ArrayList<>();

        @Override public void onSubscribe(Subscription s) { s.request(Long.MAX_VALUE); }
        @Override public void onNext(T t) { events.add(t); }
        @Override public void onError(Throwable e) { events.add(e); }
        @Override public void onComplete() { events.add("complete"); }
    }

    @Test
    public void withLatestFromCombinesWithLatestOtherAndFailsWhenCombinerThrows() {
        PublishProcessor<Integer> main = PublishProcessor.create();
        PublishProcessor<String> other = PublishProcessor.create();
        Recorder<String> r = new Recorder<>();
        IllegalStateException boom = new IllegalStateException("boom");
        new WithLatestFromObservable<Integer, String, String>(main, (t, u) -> {
            if (t == 9) {
                throw boom;
            }
            return t + u;
        }, other).subscribe(r);

        main.onNext(1);
        other.onNext("a");
        main.onNext(2);
        other.onNext("b");
        main.onNext(3);
        main.onNext(9);
        main.onNext(4);
        assertEquals(List.of("2a", "3b", boom), r.events);
        assertFalse(main.hasSubscribers() || other.hasSubscribers());
    }
}
