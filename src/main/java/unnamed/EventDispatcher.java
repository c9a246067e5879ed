package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

/**
 * Hands a posted event to its subscribers for an EventBus. The default dispatcher queues events
 * per thread, so events posted from within a subscriber are delivered after the current one, and
 * each thread sees its events in the order it posted them.
 */
public abstract class EventDispatcher {

    public static EventDispatcher defaultDispatcher() {
        return new PerThreadQueuedDispatcher();
    }

    public abstract void dispatch(Object event, Iterator<EventSubscriber> subscribers);

    private static final class PerThreadQueuedDispatcher extends EventDispatcher {
        private final ThreadLocal<Queue<Object[]>> queue = new ThreadLocal<Queue<Object[]>>() {
            @Override
            protected Queue<Object[]> initialValue() {
                return new ArrayDeque<>();
            }
        };

        private final ThreadLocal<Boolean> dispatching = new ThreadLocal<Boolean>() {
            @Override
            protected Boolean initialValue() {
                return false;
            }
        };

        @Override
        @SuppressWarnings("unchecked")
        public void dispatch(Object event, Iterator<EventSubscriber> subscribers) {
            Preconditions2.checkNotNull(event);
            Preconditions2.checkNotNull(subscribers);
            Queue<Object[]> queueForThread = queue.get();
            queueForThread.offer(new Object[]{event, subscribers});
            if (!dispatching.get()) {
                dispatching.set(true);
                try {
                    Object[] next;
                    while ((next = queueForThread.poll()) != null) {
                        Iterator<EventSubscriber> it = (Iterator<EventSubscriber>) next[1];
                        while (it.hasNext()) {
                            it.next().dispatchAsync(next[0]);
                        }
                    }
                } finally {
                    dispatching.remove();
                    queue.remove();
                }
            }
        }
    }
}
