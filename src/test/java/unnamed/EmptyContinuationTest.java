package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class EmptyContinuationTest {

    /**
     * Coroutines started with it run at once in the empty context; a value and a failure at the end
     * are both dropped, so neither reaches the starter.
     */
    @Test
    public void coroutineRunsAndItsOutcomeIsDropped() {
        List<Object> seen = new ArrayList<>();
        ContinuationKt.startCoroutine(continuation -> {
            seen.add(continuation.getContext());
            return "synced";
        }, EmptyContinuation.INSTANCE);
        ContinuationKt.startCoroutine(continuation -> {
            seen.add("failing");
            throw new IllegalStateException("upload failed");
        }, EmptyContinuation.INSTANCE);

        assertEquals(2, seen.size());
        assertSame(EmptyCoroutineContext.INSTANCE, seen.get(0));
    }
}
