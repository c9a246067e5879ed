package unnamed;

/** A Disposable whose items may be taken by poll instead of onNext. */
public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable3 {
}
