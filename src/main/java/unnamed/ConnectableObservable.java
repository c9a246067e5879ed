/*
 * Abstract connectable stream whose subclasses implement connectConsumer and reset. refCount and
 * refCountWithSubscribers narrow to refCountWithConnection, which either connects at once or wraps
 * this in ObservableAutoConnect. connect passes a ConnectionConsumer to connectConsumer and then
 * returns that consumer's disposable field. Every replay overload ends in the four-argument form,
 * which checks its arguments and builds an ObservableRefCount.
 */
package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;

public abstract class ConnectableObservable<T> extends Observable2<T> {

	@SchedulerSupport("none")
	@CheckReturnValue
	@NotNull
	public Observable2<T> refCount() {
        // Same as refCountWithSubscribers(1), which goes on to use a no-op connection consumer.
        return refCountWithSubscribers(1);
	}

	@SchedulerSupport("none")
	@CheckReturnValue
	@NotNull
	public Observable2<T> refCountWithSubscribers(int numberOfSubscribers) {
        return refCountWithConnection(numberOfSubscribers, Functions.emptyConsumer());
	}

	@SchedulerSupport("none")
	@CheckReturnValue
	@NotNull
	public Observable2<T> refCountWithConnection(int numberOfSubscribers, @NotNull Consumer2<? super Disposable3> connection) {
		// The null check runs before the count test, so a null connection throws even when the
		// count is zero or negative.
		Objects.requireNonNull(connection, decode(0, 18, 11349));
		// A count of zero or less connects on this call and returns this, not a wrapper; e.g.
		// refCountWithConnection(0, c) calls connectConsumer(c) before returning.
		if (numberOfSubscribers <= 0) {
			this.connectConsumer(connection);
			return this;
		}
		return new ObservableAutoConnect<>(this, numberOfSubscribers, connection);
	}

	@SchedulerSupport("none")
	@NotNull
	public final Disposable3 connect() {
        ConnectionConsumer residual = new ConnectionConsumer();
        this.connectConsumer(residual);
        // The disposable is read right after connectConsumer returns, so it is whatever
        // connectConsumer left in residual by then.
        return residual.disposable;
	}

	@SchedulerSupport("none")
    public abstract void connectConsumer(@NotNull Consumer2<? super Disposable3> connection);

	@SchedulerSupport("none")
	@CheckReturnValue
	@NotNull
	public Observable2<T> cache() {
		return new ObservableRefCount<>(this);
	}

	@SchedulerSupport("none")
	@CheckReturnValue
	@NotNull
	public final Observable2<T> replay(int subscriberCount) {
		return replay(subscriberCount, 0, TimeUnit.NANOSECONDS, TrampolineScheduler.INSTANCE);
	}

	@SchedulerSupport("io.reactivex:computation")
	@CheckReturnValue
	@NotNull
	public final Observable2<T> replay(int subscriberCount, long timeout, @NotNull TimeUnit unit) {
		return replay(subscriberCount, timeout, unit, AppSchedulers.computation());
	}

	@SchedulerSupport("custom")
	@CheckReturnValue
	@NotNull
	public final Observable2<T> replay(int subscriberCount, long timeout, @NotNull TimeUnit unit, @NotNull Scheduler scheduler) {
		// Only the count is range-checked; the timeout reaches ObservableRefCount unchecked,
		// including zero or negative values.
		Checks.checkPositive(subscriberCount, decode(18, 33, 779));
		Objects.requireNonNull(unit, decode(33, 45, 481));
		Objects.requireNonNull(scheduler, decode(45, 62, 6003));
		return new ObservableRefCount<>(this, subscriberCount, timeout, unit, scheduler);
	}

	@SchedulerSupport("io.reactivex:computation")
	@CheckReturnValue
	@NotNull
	public final Observable2<T> replay(long timeout, @NotNull TimeUnit unit) {
		return replay(1, timeout, unit, AppSchedulers.computation());
	}

	@SchedulerSupport("custom")
	@CheckReturnValue
	@NotNull
	public final Observable2<T> replay(long timeout, @NotNull TimeUnit unit, @NotNull Scheduler scheduler) {
		return replay(1, timeout, unit, scheduler);
	}

    @SchedulerSupport("none")
    public abstract void reset();


    private static short[] encodedChars = { 11318, 11322, 11323, 11323,
	11312, 11318, 11297, 11324, 11322, 11323, 11381, 11324, 11302,
	11381, 11323, 11296, 11321, 11321, 888, 894, 873, 888, 872,
	889, 866, 873, 878, 889, 840, 868, 894, 869, 895, 404, 399,
	392, 405, 449, 392, 402, 449, 399, 404, 397, 397, 5888, 5904,
	5915, 5910, 5911, 5894, 5919, 5910, 5889, 5971, 5914, 5888,
	5971, 5917, 5894, 5919, 5919 };

    private static String decode(int start, int end, int key) {
	char buffer[] = new char[end - start];
	for (int i = 0; i < end - start; i++) {
	    buffer[i] = (char) (encodedChars[start + i] ^ key);
	}
	return new String(buffer);
    }

}
