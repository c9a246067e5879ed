package unnamed;

/**
 * Stands between an upstream and a downstream. It also serves as the downstream's subscription and
 * queue, delegating request, cancel, clear and isEmpty to the upstream.
 */
public abstract class FusedSubscriberBase<T, R> implements FlowableSubscriber2<T>, QueueSubscription2<R> {
	
	private static short[] encryptedStrings = {9849, 9794, 9797, 9823, 9798, 9806, 9738, 9796, 9797, 9822, 9738, 9800, 9807, 9738, 9801, 9803, 9798, 9798, 9807, 9806, 9739, 15921, 15882, 15885, 15895, 15886, 15878, 15938, 15884, 15885, 15894, 15938, 15872, 15879, 15938, 15873, 15875, 15886, 15886, 15879, 15878, 15939};
	private static String decrypt(int start, int end, int xor) {
		 char[] decryptedChars = new char[end - start];
		 for (int i = 0; i < end - start; i++) {
			 decryptedChars[i] = (char) (encryptedStrings[start + i] ^ xor);
		 }
		 return new String(decryptedChars);
	}
	
	public final Subscriber2<? super R> downstream;
	
	public Subscription upstream;
	
	/**
	 * Null unless the upstream subscription is also a queue subscription. clear and isEmpty
	 * dereference it, so they assume such an upstream.
	 */
	public QueueSubscription2<T> queue;
	
	/**
	 * Set by the first terminal signal. A later completion is dropped and a later error goes to
	 * the plugin handler.
	 */
	public boolean done;
	
	/**
	 * The fusion mode granted by the upstream. It stays 0 when fusion was refused or never
	 * requested.
	 */
	public int sourceMode;
	
	public FusedSubscriberBase(Subscriber2<? super R> actual) {
		this.downstream = actual;
	}
	
	/**
	 * Subclasses return false to keep the downstream from being subscribed and onStart from
	 * running.
	 */
	public boolean shouldStart() {
		return true;
	}
	
	public void onStart() {
	
	}
	
	/**
	 * Signals the error downstream once; later errors go to the plugin handler.
	 *
	 * @param throwable the error to signal
	 */
	@Override
	public void onError(Throwable throwable) {
		if (done) {
			RxJavaPlugins2.onError(throwable);
			return;
		}
		done = true;
		downstream.onError(throwable);
	}
	
	/**
	 * Notify the Subscriber that the sequence has completed normally.
	 */
	@Override
	public void onComplete() {
		if (done) {
			return;
		}
		done = true;
		downstream.onComplete();
	}
	
	@Override
	public void request(long n) {
		upstream.request(n);
	}
	
	@Override
	public void cancel() {
		upstream.cancel();
	}
	
	@Override
	public void clear() {
		queue.clear();
	}
	
	/**
	 * Cancels the upstream and signals the given error downstream.
	 *
	 * @param t the error to signal
	 */
	public final void fail(Throwable t) {
		// Fatal errors are rethrown here, before the upstream is cancelled.
		Exceptions.throwIfFatal(t);
		upstream.cancel();
		onError(t);
	}
	
	/**
	 * Forwards the fusion request to the upstream queue unless bit 4 is set;
	 * a granted mode is remembered as the source mode.
	 */
	public final int requestUpstreamFusion(int mode) {
		QueueFuseable2 qs = this.queue;
		// Fusion is refused with 0 when there is no queue upstream or bit 4 is set. For example,
		// mode 3 is passed on, while mode 7 returns 0.
		if (qs != null && (mode & 4) == 0) {
			int m = qs.requestFusion(mode);
			if (m != 0) {
				sourceMode = m;
			}
			return m;
		}
		return 0;
	}
	
	/**
	 * @param s the subscription
	 */
	@Override
	public final void onSubscribe(Subscription s) {
		// validate rejects a second subscription. The upstream is stored before
		// downstream.onSubscribe, so requests made from inside that call reach it.
		if (SubscriptionHelper.validate(this.upstream, s)) {
			this.upstream = s;
			if (s instanceof QueueSubscription2) {
				@SuppressWarnings("unchecked")
				QueueSubscription2<T> qs = (QueueSubscription2<T>) s;
				this.queue = qs;
			}
			
			if (shouldStart()) {
				downstream.onSubscribe(this);
				onStart();
			}
		}
	}
	
	/**
	 * Returns true if the queue is empty.
	 *
	 * @return true if the queue is empty.
	 */
	@Override
	public boolean isEmpty() {
		return queue.isEmpty();
	}
	
	/**
	 * Always throws UnsupportedOperationException.
	 *
	 * @param value the value to enqueue
	 * @param value2 another value to enqueue
	 * @return nothing
	 * @throws UnsupportedOperationException if called
	 */
	@Override
	public final boolean offer(R value, R value2) {
		// Values only come from the upstream, and the downstream may never enqueue.
		throw new UnsupportedOperationException(decrypt(0, 21, 9770));
	}
	
	/**
	 * Always throws UnsupportedOperationException.
	 *
	 * @param value the value to enqueue
	 * @return nothing
	 * @throws UnsupportedOperationException if called
	 */
	@Override
	public final boolean offer(R value) {
		throw new UnsupportedOperationException(decrypt(21, 42, 15970));
	}
}
