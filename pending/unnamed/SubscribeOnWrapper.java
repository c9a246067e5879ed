/*
 * Subscribes to a Maybe source inside a task that the scheduler runs. The caller gets a parent
 * observer at once, and that parent forwards every signal downstream unchanged. On dispose, the
 * parent cancels both the upstream disposable it receives and the scheduled task.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnWrapper<T> extends MaybeSourceBase<T, T> {

  public final TaskScheduler scheduler;

  public SubscribeOnWrapper(MaybeSource<T> source, TaskScheduler scheduler) {
    super(source);
    this.scheduler = scheduler;
  }

  @Override
  public void subscribeActual(MaybeObserver<? super T> observer) {
    SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);
    // The downstream gets its disposable before any work is scheduled, so it can cancel even while
    // the task is still pending.
    observer.onSubscribe(parent);
    SubscribeTask<T> task = new SubscribeTask<>(parent, source);
    Disposable3 disposable = scheduler.scheduleDirect(task);
    // Storing the task's handle in the parent lets dispose() cancel a subscription that has not
    // run yet.
    parent.task.replace(disposable);
  }

  public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable3> implements MaybeObserver<T>, Disposable3 {

    private static final long serialVersionUID = 8571289934935992137L;

    public final MaybeObserver<? super T> downstream;

    public final ReplaceableDisposable task;

    public SubscribeOnObserver(MaybeObserver<? super T> downstream) {
      this.downstream = downstream;
      this.task = new ReplaceableDisposable();
    }

    @Override public void onError(Throwable t) {
      downstream.onError(t);
    }

    @Override public void onSubscribe(Disposable3 d) {
      // The upstream disposable is held in this object's own atomic reference, which isDisposed
      // later reads.
      DisposableUtils.setOnce(this, d);
    }

    @Override public void onSuccess(T value) {
      downstream.onSuccess(value);
    }

    @Override public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void dispose() {
      // Both sides are disposed, which covers cancelling before and after the source was
      // subscribed.
      DisposableUtils.dispose(this);
      task.dispose();
    }

    @Override
    public boolean isDisposed() {
      return DisposableUtils.isDisposed(get());
    }

  }

  public static final class SubscribeTask<T> implements Runnable {

    public final MaybeObserver<? super T>  downstream;

    public final MaybeSource<T> source;

    public SubscribeTask(MaybeObserver<? super T> downstream, MaybeSource<T> source) {
      this.downstream = downstream;
      this.source = source;
    }

    @Override
    public void run() {
      // The source talks to the parent observer, not to the original downstream.
      source.subscribe(downstream);
    }

  }

}
