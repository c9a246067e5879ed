package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A window handed to the downstream of a windowing operator: a view of the window's processor that
 * tells, right after it was emitted, whether the downstream subscribed to it (tryAbandon is true
 * when it did not, and then no later subscriber is let in).
 */
public final class WindowFlowable<T> extends AbstractFlowable<T> {

    final FlowableProcessor<T> window;

    final AtomicBoolean once = new AtomicBoolean();

    public WindowFlowable(FlowableProcessor<T> window) {
        this.window = window;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        window.subscribe(s);
        once.set(true);
    }

    public boolean tryAbandon() {
        return !once.get() && once.compareAndSet(false, true);
    }
}
