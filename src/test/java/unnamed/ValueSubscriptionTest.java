package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ValueSubscriptionTest {

    /**
     * Fused: the value waits for poll (downstream gets null, then completion), is handed out once,
     * and an error after the end goes to the global handler, not downstream.
     */
    @Test
    public void fusedValueIsPolledOnceAndLateErrorGoesToGlobalHandler() {
        List<Object> got = new ArrayList<>();
        List<Throwable> global = new ArrayList<>();
        ValueSubscription<Integer> value = new ValueSubscription<>(new Observer2<Integer>() {
            @Override public void onSubscribe(Disposable3 d) {
            }

            @Override public void onNext(Integer v) {
                got.add(v == null ? "next null" : "next " + v);
            }

            @Override public void onError(Throwable e) {
                got.add(e);
            }

            @Override public void onComplete() {
                got.add("complete");
            }
        });
        RxJavaPlugins2.setErrorHandler(global::add);
        try {
            assertEquals(QueueFuseable.ASYNC, value.requestFusion(QueueFuseable.ANY));
            value.onNext(5);
            value.onNext(6);
            assertEquals(Integer.valueOf(5), value.poll());
            assertNull(value.poll());
            assertTrue(value.isEmpty());
            IllegalStateException late = new IllegalStateException("late");
            value.onError(late);
            assertEquals(List.of("next null", "complete"), got);
            assertEquals(List.of(late), global);
        } finally {
            RxJavaPlugins2.setErrorHandler(null);
        }
    }
}
