package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Blocking waits of the reactive library (RxJava's BlockingHelper).
 */
public final class BlockingHelper {

    private BlockingHelper() {
    }

    /**
     * Waits until latch is released; if the thread is interrupted meanwhile, the subscription is
     * disposed and the wait fails.
     */
    public static void awaitForComplete(CountDownLatch latch, Disposable3 subscription) {
        if (latch.getCount() == 0) {
            return;
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            subscription.dispose();
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for subscription to complete.", e);
        }
    }
}
