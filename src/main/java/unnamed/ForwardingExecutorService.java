/*
 * Executor service wrapper that passes every call unchanged to the executor returned by
 * delegate(). Subclasses supply delegate and may override single methods to add behavior around
 * the forwarded call.
 */
package unnamed;

import com.google.common.collect.ForwardingObject;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An executor service which forwards all its method calls to another executor service.
 */
@CanIgnoreReturnValue
@Annotation2
public abstract class ForwardingExecutorService extends ForwardingObject implements ExecutorService {

	/**
	 * Every forwarding method calls this afresh, so it has to return the same executor each time;
	 * otherwise shutdown and isShutdown could act on different executors.
	 */
	@Override
	public abstract ExecutorService delegate();

	@Override
	public boolean awaitTermination(final long timeout, final TimeUnit unit) throws InterruptedException {
		// Blocks for up to timeout in unit and returns the delegate's answer on whether it
		// terminated.
		return delegate().awaitTermination(timeout, unit);
	}

	@Override
	public void execute(final Runnable command) {
		delegate().execute(command);
	}

	@Override
	public <T> List<Future<T>> invokeAll(final Collection<? extends Callable<T>> tasks)
					throws InterruptedException {
		// The futures come straight from the delegate, in the order the tasks collection iterates.
		return delegate().invokeAll(tasks);
	}

	@Override
	public <T> List<Future<T>> invokeAll(
					final Collection<? extends Callable<T>> tasks, final long timeout, final TimeUnit unit)
					throws InterruptedException {
		return delegate().invokeAll(tasks, timeout, unit);
	}

	@Override
	public <T> T invokeAny(final Collection<? extends Callable<T>> tasks)
					throws InterruptedException, ExecutionException {
		// Returns the result of one task that finished without throwing, as the delegate chooses;
		// its exceptions propagate unchanged.
		return delegate().invokeAny(tasks);
	}

	@Override
	public <T> T invokeAny(
					final Collection<? extends Callable<T>> tasks, final long timeout, final TimeUnit unit)
					throws InterruptedException, ExecutionException, TimeoutException {
		return delegate().invokeAny(tasks, timeout, unit);
	}

	@Override
	public boolean isShutdown() {
		return delegate().isShutdown();
	}

	@Override
	public boolean isTerminated() {
		return delegate().isTerminated();
	}

	@Override
	public void shutdown() {
		delegate().shutdown();
	}

	@Override
	public List<Runnable> shutdownNow() {
		// The list of tasks that never started comes from the delegate unfiltered.
		return delegate().shutdownNow();
	}

	@Override
	public Future<?> submit(final Runnable task) {
		return delegate().submit(task);
	}

	/**
	 * result is the value the returned future yields once the runnable finishes.
	 */
	@Override
	public <T> Future<T> submit(final Runnable task, final T result) {
		return delegate().submit(task, result);
	}

	@Override
	public <T> Future<T> submit(final Callable<T> task) {
		return delegate().submit(task);
	}
}
