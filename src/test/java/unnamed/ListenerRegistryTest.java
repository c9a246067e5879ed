package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;

public class ListenerRegistryTest {

    /**
     * Each listener gets the posted events in posting order on its own executor, and one that
     * throws on an event still gets the events after it.
     */
    @Test
    public void eventsKeepTheirOrderPerListenerAndAThrowDoesNotStopTheDrain() {
        ListenerRegistry<List<String>> registry = new ListenerRegistry<>();
        List<String> direct = new ArrayList<>();
        List<String> queued = new ArrayList<>();
        List<Runnable> queuedTasks = new ArrayList<>();
        registry.register(direct, Runnable::run);
        registry.register(queued, queuedTasks::add);

        registry.post(l -> l.add("connected"));
        registry.postWithKey(l -> {
            if (l == direct) {
                throw new IllegalStateException("listener failed");
            }
            l.add("reading");
        }, "reading");
        registry.post(l -> l.add("disconnected"));
        assertTrue(direct.isEmpty());

        registry.runPending();
        assertEquals(List.of("connected", "disconnected"), direct);
        assertTrue(queued.isEmpty());
        queuedTasks.get(0).run();
        assertEquals(List.of("connected", "reading", "disconnected"), queued);
    }

    /** An executor that refuses the drain: the refusal reaches the caller and a later call retries. */
    @Test
    public void refusedDrainIsRetriedOnTheNextRun() {
        ListenerRegistry<List<String>> registry = new ListenerRegistry<>();
        List<String> events = new ArrayList<>();
        boolean[] refuse = {true};
        registry.register(events, task -> {
            if (refuse[0]) {
                throw new RejectedExecutionException("shut down");
            }
            task.run();
        });
        registry.post(l -> l.add("alarm"));
        try {
            registry.runPending();
            fail();
        } catch (RejectedExecutionException expected) {
            assertTrue(events.isEmpty());
        }
        refuse[0] = false;
        registry.runPending();
        assertEquals(List.of("alarm"), events);
    }
}
