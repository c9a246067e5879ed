/*
 * Subscriber that finishes with the first item it receives, or, if the source completes without
 * one, with the default value or a NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ElementAtObserver<T> extends DefaultSubscriber<T> {

    public final T defaultValue;
    public final boolean hasDefault;

    public ElementAtObserver(boolean hasDefault, T defaultValue) {
        this.hasDefault = hasDefault;
        this.defaultValue = defaultValue;
    }

    @Override
    public void afterSubscribe(Subscription s) {
        // Requests a single item, since only the first is used.
        s.request(1L);
    }

    @Override
    public void onNext(T t) {
        complete(t);
    }

    @Override
    public void onComplete() {
        // isDone keeps a completion that arrives after onNext has already delivered a value from
        // completing a second time.
        if (!isDone()) {
            clear();
            if (hasDefault) {
                complete(defaultValue);
            } else {
                completeExceptionally(new NoSuchElementException());
            }
        }
    }
}
