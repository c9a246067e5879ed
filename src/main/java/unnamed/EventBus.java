package unnamed;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Event bus. {@link #post(Object)} delivers to registered subscribers or wraps unhandled events in
 * {@link Pair3}; subscriber {@code Throwable}s are routed to the configured exception handler.
 */
@Beta
public class EventBus {
	private static short[] encoded = new short[]{975, 974, 973, 970, 990, 967, 991, 6913, 6912, 6915, 6916, 6928, 6921, 6929, 6935, 6954, 6961, 6967, 6946, 6950, 6971, 6973, 6972, 7026, 7031, 6945, 7026, 6950, 6970, 6944, 6973, 6949, 6972, 7026, 6949, 6970, 6971, 6974, 6967, 7026, 6970, 6963, 6972, 6966, 6974, 6971, 6972, 6965, 7026, 6967, 6954, 6961, 6967, 6946, 6950, 6971, 6973, 6972, 7016, 7026, 7031, 6945};

	private static String decode(int start, int end, final int key) {
		final char[] chars = new char[end - start];

		for (int index = 0;
			 index < end - start;
			 index++) {
			chars[index] = (char) (encoded[start + index] ^ key);
		}
		return new String(chars);
	}

	public static final Logger logger;
	public final String identifier;
	public final EventDispatcher dispatcher;
	public final SubscriberRegistry subscriberRegistry;
	public final Executor executor;

	/**
	 * Uses a 7-char identifier decoded from the outer array.
	 */
	public EventBus() {
		this(decode(0, 7, 939));
	}

	public EventBus(final String identifier) {
		this(identifier, ExecutorUtils.defaultExecutor(), EventDispatcher.defaultDispatcher(), LoggingExceptionHandler.INSTANCE);
	}

	/**
	 * The registry receives this before any field below is assigned, so it must not read them
	 * during its own construction.
	 */
	public EventBus(final String identifier, final Executor executor, final EventDispatcher dispatcher,
			final SubscriberErrorHandler exceptionHandler
	) {
		this.subscriberRegistry = new SubscriberRegistry(this);
		this.identifier = Preconditions2.checkNotNull(identifier);
		this.executor = Preconditions2.checkNotNull(executor);
		this.dispatcher = Preconditions2.checkNotNull(dispatcher);
		this.exceptionHandler = Preconditions2.checkNotNull(exceptionHandler);
	}

	/** Handler for exceptions thrown by subscribers on this bus. */
	public final SubscriberErrorHandler exceptionHandler;

	/**
	 * Keeps the default executor and dispatcher but uses a caller-supplied handler and its own
	 * 7-char identifier.
	 */
	public EventBus(SubscriberErrorHandler exceptionHandler) {
		this(decode(7, 14, 7013), ExecutorUtils.defaultExecutor(), EventDispatcher.defaultDispatcher(), exceptionHandler);
	}

	public final Executor getExecutor() {
		return executor;
	}

	/** Passes an exception thrown by a subscriber, with its context, to the exception handler. */
	public void handleException(Throwable e, SubscriberErrorContext c) {
		Preconditions2.checkNotNull(e);
		Preconditions2.checkNotNull(c);
		// Any Throwable from the handler, Errors included, is logged at SEVERE with both
		// throwables and then swallowed, so callers never see it.
		try {
			exceptionHandler.handle(e, c);
		}
		catch (Throwable s) { // Don't let a failing exception handler throw out of this class.
			logger.log(Level.SEVERE, String.format(Locale.ROOT, decode(14, 62, 6994), s, e), s);
		}
	}
	public final String getIdentifier() {
		return identifier;
	}
	/**
	 * Posts {@code event} to its subscribers. An event without subscribers is wrapped in {@link Pair3} and posted
	 * again, unless it already is one.
	 */
	public void post(Object event) {
		// If there are no subscribers, the event is wrapped once and posted again. The instanceof
		// check ends the recursion, so an unhandled Pair3 is dropped.
		Iterator<EventSubscriber> match = subscriberRegistry.getSubscribers(event);
		if (match.hasNext())
			dispatcher.dispatch(event, match);
		else
			if (!(event instanceof Pair3))
				post(new Pair3(this, event));
	}

	/**
	 * Registers the subscriber methods on {@code object} to receive events.
	 *
	 * @param object object whose subscriber methods should receive events
	 */
	public void register(Object object) {
		subscriberRegistry.register(object);
	}
	/**
	 * Unregisters the subscriber methods on an object previously registered by {@link #register(Object)}.
	 *
	 * @param object object to unregister
	 */
	public void unregister(final Object object) {
		subscriberRegistry.unregister(object);
	}

	@Override
	public String toString() {
		return ToStringBuilder.of(this).addValue(identifier).toString();
	}


	public static final class LoggingExceptionHandler implements SubscriberErrorHandler {

		public static final LoggingExceptionHandler INSTANCE = new LoggingExceptionHandler();

		public static Logger loggerFor(SubscriberErrorContext c) {
			// Each bus identifier gets its own logger: the EventBus class name, a one-char
			// separator, then the identifier.
			return Logger.getLogger(EventBus.class.getName() + decode(0, 1, 5690) + c.getEventBus().getIdentifier());
		}
		public static String describe(SubscriberErrorContext c) {
			Method method = c.getMethod();
			// Reads parameter type [0], so the subscriber method must take at least one parameter
			// or this indexing throws.
			return decode(1, 39, 4892) + method.getName() + "(" + method.getParameterTypes()[0].getName() + ")" + decode(39, 54, 4837) + c.getSubscriber() + decode(54, 79, 6704) + c.getEvent();
		}

		@Override
		public void handle(Throwable caller, SubscriberErrorContext consumer) {
			Logger loggerFor = loggerFor(consumer);
			// The check skips building the description string when SEVERE is off for this logger.
			if (loggerFor.isLoggable(Level.SEVERE)) {
				loggerFor.log(Level.SEVERE, describe(consumer), caller);
			}
		}

		private static String decode(int start, int end, final int key) {
			final char[] chars = new char[end - start];

			for (int index = 0;
				 index < end - start;
				 index++) {
				chars[index] = (char) (encoded[start + index] ^ key);
			}
			return new String(chars);
		}
		/**
		 * This array shadows the outer class's encoded, so the nested decode reads only these
		 * values.
		 */
		private static short[] encoded = new short[]{5652, 4953, 4964, 4991, 4985, 4972, 4968, 4981, 4979, 4978, 4924, 4968, 4980, 4974, 4979, 4971, 4978, 4924, 4990, 4965, 4924, 4975, 4969, 4990, 4975, 4991, 4974, 4981, 4990, 4985, 4974, 4924, 4977, 4985, 4968, 4980, 4979, 4984, 4924, 4805, 4746, 4747, 4805, 4758, 4752, 4743, 4758, 4742, 4759, 4748, 4743, 4736, 4759, 4805, 6672, 6727, 6744, 6741, 6750, 6672, 6740, 6745, 6723, 6720, 6737, 6724, 6739, 6744, 6745, 6750, 6743, 6672, 6741, 6726, 6741, 6750, 6724, 6666, 6672};

	}
	static {
		// The static final logger is assigned exactly once, here, when the class initialises.
		logger = Logger.getLogger(EventBus.class.getName());

	}
}
