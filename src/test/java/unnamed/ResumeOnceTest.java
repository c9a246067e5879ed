package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.OutcomeReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class ResumeOnceTest {

    private static Continuation<Object> recording(List<Object> outcomes) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                outcomes.add(result);
            }
        };
    }

    /** An outcome receiver resumes once: the error that comes first wins, the later result is dropped. */
    @Test
    public void outcomeReceiverResumesWithTheFirstOutcomeOnly() {
        List<Object> outcomes = new ArrayList<>();
        OutcomeReceiver<Object, Throwable> receiver = OutcomeReceiverKtKt.asOutcomeReceiver(recording(outcomes));
        IllegalStateException failure = new IllegalStateException("camera closed");

        receiver.onError(failure);
        receiver.onResult("late");

        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0) instanceof Result.Failure);
        assertSame(failure, ((Result.Failure) outcomes.get(0)).exception);
    }

    /** The runnable and the consumers made from a continuation pass on only the first call. */
    @Test
    public void runnableAndConsumersResumeOnce() {
        List<Object> outcomes = new ArrayList<>();
        Runnable runnable = CoroutineRunnableKtKt.toRunnable((Continuation) recording(outcomes));
        runnable.run();
        runnable.run();
        Consumer<Object> consumer = ConsumerFactoryKtKt.toConsumer(recording(outcomes));
        consumer.accept("first");
        consumer.accept("second");
        ActivityResultListener<Object> listener = FlowConversionKt.asFlow(recording(outcomes));
        listener.accept("intent");
        listener.accept("again");

        assertEquals(3, outcomes.size());
        assertEquals("first", outcomes.get(1));
        assertEquals("intent", outcomes.get(2));
    }
}
