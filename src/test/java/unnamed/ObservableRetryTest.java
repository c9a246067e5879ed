package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObservableRetryTest {

    /** An error the predicate accepts completes; another passes on; a failing predicate joins both errors. */
    @Test
    public void acceptedErrorCompletesOthersPassOn() {
        IOException io = new IOException("offline");
        IllegalStateException state = new IllegalStateException("bad");
        assertEquals(List.of("complete"), run(io, e -> e instanceof IOException));
        assertEquals(List.of(state), run(state, e -> e instanceof IOException));
        IllegalArgumentException broken = new IllegalArgumentException("predicate");
        List<Object> joined = run(io, e -> {
            throw broken;
        });
        CompositeException both = (CompositeException) joined.get(0);
        assertSame(io, both.getExceptions().get(0));
        assertSame(broken, both.getExceptions().get(1));
    }

    private static List<Object> run(Throwable error, Predicate<Throwable> predicate) {
        List<Object> got = new ArrayList<>();
        MaybeSource<String> failing = observer -> {
            observer.onSubscribe(Disposables.empty());
            observer.onError(error);
        };
        new ObservableRetry<>(failing, predicate).subscribe(new MaybeObserver<String>() {
            @Override public void onSubscribe(Disposable3 d) {
            }

            @Override public void onSuccess(String value) {
                got.add(value);
            }

            @Override public void onError(Throwable e) {
                got.add(e);
            }

            @Override public void onComplete() {
                got.add("complete");
            }
        });
        return got;
    }
}
