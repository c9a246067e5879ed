package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ElementAtObservableTest {

    /** The element at the index succeeds and cancels the source; a source ending first completes empty. */
    @Test
    public void takesElementAtIndexOrCompletesEmpty() {
        PublishProcessor<String> source = PublishProcessor.create();
        List<Object> got = subscribe(source, 1);
        source.onNext("a");
        source.onNext("b");
        source.onNext("c");
        assertEquals(List.of("b"), got);
        assertEquals(false, source.hasSubscribers());

        PublishProcessor<String> shortSource = PublishProcessor.create();
        List<Object> empty = subscribe(shortSource, 5);
        shortSource.onNext("a");
        shortSource.onComplete();
        assertEquals(List.of("complete"), empty);
    }

    private static List<Object> subscribe(PublishProcessor<String> source, long index) {
        List<Object> got = new ArrayList<>();
        new ElementAtObservable<>(source, index).subscribe(new MaybeObserver<String>() {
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
