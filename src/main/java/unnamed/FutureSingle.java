/*
 * Bridges a Future to a MaybeObserver: the observer receives an empty disposable, then this thread
 * blocks on the future. A non-null value becomes onSuccess, null becomes onComplete, and a failure
 * becomes onError.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureSingle<T> extends SingleBase<T> {
	public final Future<? extends T> future;

	public final long timeout;
	public final TimeUnit unit;

	public FutureSingle(Future<? extends T> future, long timeout, TimeUnit unit) {
		this.future = future;
		this.timeout = timeout;
		this.unit = unit;
	}

	@Override
	public void subscribeActual(MaybeObserver<? super T> observer) {
		Disposable3 d = Disposables.empty();
		observer.onSubscribe(d);
		if (!d.isDisposed()) {
			T value;

			try {
				// A timeout of zero or less waits with no limit.
				if(timeout <= 0) {
					value = future.get();
				} else {
					value = future.get(timeout, unit);
				}
			} catch (Throwable ex) {
				// ExecutionException is unwrapped so the observer sees the task's own failure.
				Throwable cause = ex instanceof ExecutionException ? ex.getCause() : ex;
				ExceptionHelper.throwIfFatal(cause);
				if (!d.isDisposed()) {
					observer.onError(cause);
				}
				return;
			}

			if (!d.isDisposed()) {
				if (value == null) {
					observer.onComplete();
				} else {
					observer.onSuccess(value);
				}
			}
		}
	}
}
