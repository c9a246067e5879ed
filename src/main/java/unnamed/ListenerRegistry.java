/*
 * Fans callbacks out to registered listeners, each delivered on that listener's own executor. post
 * and postWithKey only queue a callback and payload in every ListenerDispatcher; nothing runs
 * until runPending asks each dispatcher to submit itself to its executor. A running flag keeps at
 * most one drain task per listener submitted, and that task delivers its queue in order until
 * empty.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

@NonNullTypeDefault
public final class ListenerRegistry<L> {
	
	private static short[] encryptedStrings = {6123, 6126, 6132, 6131, 6114, 6121, 6114, 6133, 2280, 2293, 2280, 2286, 2296, 2297, 2274, 2303, 625, 610, 625, 634, 608, 7353, 7348, 7351, 7344, 7353};
	private static String decrypt(int start, int end, int xor) {
		 char[] decryptedChars = new char[end - start];
		 for (int i = 0; i < end - start; i++) {
			 decryptedChars[i] = (char) (encryptedStrings[start + i] ^ xor);
		 }
		 return new String(decryptedChars);
	}
	
	public static final Logger logger = Logger.getLogger(ListenerRegistry.class.getName());
	
	public static Logger getLogger() {
		return logger;
	}
	
	/**
	 * Iteration over a synchronized list must hold its lock, which dispatchToListeners does.
	 */
	public final List<ListenerDispatcher<L>> listeners =
			Collections.synchronizedList(new ArrayList<ListenerDispatcher<L>>());
	
	public void register(L listener, Executor executor) {
		NullChecks.requireNonNull(listener, decrypt(0, 8, 6023));
		NullChecks.requireNonNull(executor, decrypt(8, 16, 2189));
		listeners.add(new ListenerDispatcher<L>(listener, executor));
	}
	
	public void runPending() {
		// Indexed access re-reads size each pass, so listeners added while the loop runs are still
		// reached.
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).schedule();
		}
	}
	
	public void post(Listener<L> callback) {
		// The callback doubles as the payload, which appears only in the failure log line.
		dispatchToListeners(callback, callback);
	}
	
	public void postWithKey(Listener<L> callback, String key) {
		dispatchToListeners(callback, key);
	}
	
	public final void dispatchToListeners(Listener<L> callback, Object payload) {
		NullChecks.requireNonNull(callback, decrypt(16, 21, 532));
		NullChecks.requireNonNull(payload, decrypt(21, 26, 7381));
		synchronized (listeners) {
			for (ListenerDispatcher<L> listenerDispatcher : listeners) {
				listenerDispatcher.enqueue(callback, payload);
			}
		}
	}
	
	public static final class ListenerDispatcher<L> implements Runnable {
		
		private static short[] encryptedStrings = {6186, 6167, 6156, 6154, 6175, 6171, 6150, 6144, 6145, 6223, 6168, 6151, 6150, 6147, 6154, 6223, 6173, 6170, 6145, 6145, 6150, 6145, 6152, 6223, 6156, 6158, 6147, 6147, 6157, 6158, 6156, 6148, 6172, 6223, 6153, 6144, 6173, 6223, 2442, 2501, 2500, 2442, -22487, -22508, -22513, -22519, -22500, -22504, -22523, -22525, -22526, -22452, -22501, -22524, -22523, -22528, -22519, -22452, -22519, -22508, -22519, -22513, -22503, -22504, -22523, -22526, -22517, -22452, -22513, -22515, -22528, -22528, -22514, -22515, -22513, -22521, -22442, -22452, -22508};
		private static String decrypt(int start, int end, int xor) {
			 char[] decryptedChars = new char[end - start];
			 for (int i = 0; i < end - start; i++) {
				 decryptedChars[i] = (char) (encryptedStrings[start + i] ^ xor);
			 }
			 return new String(decryptedChars);
		}
		
		public final L listener;
		public final Executor executor;
		/**
		 * Filled in step with payloads under this lock, so the n-th payload belongs to the n-th
		 * event.
		 */
		@GuardedBy("this")
		public final Queue<Listener<L>> events = QueueFactory.newQueue();
		
		@GuardedBy("this")
		public final Queue<Object> payloads = QueueFactory.newQueue();
		
		@GuardedBy("this")
		public boolean running;
		
		public ListenerDispatcher(L listener, Executor executor) {
			this.listener = Preconditions.checkNotNull(listener);
			this.executor = Preconditions.checkNotNull(executor);
		}
		
		public void enqueue(Listener<L> event, Object payload) {
			synchronized (this) {
				events.add(event);
				payloads.add(payload);
			}
		}
		
		public void schedule() {
			boolean scheduleEventRunner = false;
			synchronized (this) {
				// Only a call made while no drain is active submits a task; later calls return and
				// the active loop picks up their items.
				if (!running) {
					running = true;
					scheduleEventRunner = true;
				}
			}
			if (scheduleEventRunner) {
				try {
					executor.execute(this);
				} catch (RuntimeException e) {
					synchronized (this) {
						running = false;
					}
					getLogger()
							.log(
									Level.SEVERE,
									decrypt(0, 38, 6255)
											+ listener
											+ decrypt(38, 42, 2474)
											+ executor,
									e);
					throw e;
				}
			}
		}
		
		@Override
		public void run() {
			boolean stillRunning = true;
			try {
				while (true) {
					Listener<L> nextToDispatch;
					Object payload;
					synchronized (this) {
						// A run that no schedule call started fails this check.
						Preconditions3.checkState(running);
						nextToDispatch = events.poll();
						payload = payloads.poll();
						// Running is cleared under the same lock enqueue uses, so an item added
						// after this point waits for the next schedule instead of being lost.
						if (nextToDispatch == null) {
							running = false;
							stillRunning = false;
							return;
						}
					}
					
					try {
						// Runs outside the lock so a listener can post without deadlock; a
						// RuntimeException is logged and the loop continues, while other
						// throwables leave it.
						nextToDispatch.onEvent(listener);
					} catch (RuntimeException e) {
						getLogger()
								.log(
										Level.SEVERE,
										decrypt(42, 78, -22420)
												+ listener
												+ decrypt(78, 79, -22476)
												+ payload,
										e);
					}
				}
			} finally {
				// Still true only when a throwable other than a callback's RuntimeException left
				// the loop; clearing running lets a later schedule start a new drain.
				if (stillRunning) {
					synchronized (this) {
						running = false;
					}
				}
			}
		}
	}
	
	public interface Listener<L> {
		
		void onEvent(L listener);
	}
}
