/*
 * Callbacks for a subscription handle, each value, completion and errors.
 */
package unnamed;

public interface Subscriber2<T>
{
  void onNext(T value);

  void onComplete();

  void onError(Throwable t);

  void onSubscribe(Subscription subscription);
}
