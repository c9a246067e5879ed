package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SingleIsEmptyTest {

    /** True for a Maybe that completes empty, false for one with a value; errors pass through. */
    @Test
    public void emptyCompletionIsTrueValueIsFalse() {
        IllegalStateException boom = new IllegalStateException("boom");
        assertEquals(List.of(true), run(observer -> observer.onComplete()));
        assertEquals(List.of(false), run(observer -> observer.onSuccess("value")));
        assertEquals(List.of(boom), run(observer -> observer.onError(boom)));
    }

    private interface Signal {
        void send(MaybeObserver<? super String> observer);
    }

    private static List<Object> run(Signal signal) {
        List<Object> got = new ArrayList<>();
        MaybeSource<String> source = observer -> {
            observer.onSubscribe(Disposables.empty());
            signal.send(observer);
        };
        new SingleIsEmpty<>(source).subscribe(got::add, got::add);
        return got;
    }
}
