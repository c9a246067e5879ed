package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Waits for a stream's end and keeps its error, if any (RxJava's BlockingIgnoringReceiver):
 * both the error callback and the completion action release the latch.
 */
public final class BlockingIgnoringReceiver extends CountDownLatch implements Consumer2<Throwable>, Action {
    /** The error the stream ended with, or null when it completed. */
    public Throwable error;

    public BlockingIgnoringReceiver() {
        super(1);
    }

    @Override
    public void accept(Throwable e) {
        error = e;
        countDown();
    }

    @Override
    public void run() {
        countDown();
    }
}
