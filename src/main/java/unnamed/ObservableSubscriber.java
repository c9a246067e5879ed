/*
 * Passes each subscription straight to the wrapped source and leaves the items unchanged.
 */
package unnamed;

public final class ObservableSubscriber<T> extends MaybeSourceBase<T, T> {
	public ObservableSubscriber(MaybeSource<T> observableSource) {
		super(observableSource);
	}

	@Override
	public void subscribeActual(MaybeObserver<? super T> obs) {
		source.subscribe(obs);
	}
}
