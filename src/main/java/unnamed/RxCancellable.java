package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** Cancels the coroutine's job when the reactive stream it feeds is disposed. */
public final class RxCancellable implements Cancellable2 {
    public final Job job;

    public RxCancellable(Job job) {
        this.job = job;
    }

    @Override
    public void cancel() {
        job.cancel((CancellationException) null);
    }
}
