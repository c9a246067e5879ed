/*
 * Routes touch events to gesture callbacks through the GestureImpl interface. GestureHelper's
 * constructors always build a PlatformGestureImpl, which forwards each call to an Android
 * GestureDetector, and GestureHelper's public methods pass straight through to impl.
 * CompatGestureImpl recognises the same gestures by hand. Its onTouchEvent updates shared state
 * (the current down copy, the previous up copy, the tap-region and long-press flags, the focus
 * points and a VelocityTracker) and posts delayed SHOW_PRESS, LONG_PRESS and TAP_CONFIRM messages.
 * GestureMessageHandler.handleMessage reads that same state to fire the show-press, long-press and
 * single-tap-confirmed callbacks. Events must arrive in stream order starting with ACTION_DOWN,
 * because the later cases read what the down case stored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps a GestureDetector behind a small interface. A handler based
 * implementation of the same gesture handling is also available.
 */
public final class GestureHelper {

	/**
	 * Set once in the constructor and never reassigned; every public method delegates to it.
	 */
	public final GestureImpl impl;

	public GestureHelper(@NonNull Context context, @NonNull GestureDetector.OnGestureListener listener) {
		this(context, listener, null);
	}

	/**
	 * The handler may be null; it is passed unchanged to the GestureDetector constructor, and the
	 * two-argument constructor passes null.
	 */
	public GestureHelper(@NonNull Context context, @NonNull GestureDetector.OnGestureListener listener, @Nullable Handler handler) {
		this.impl = new PlatformGestureImpl(context, listener, handler);
	}

	public void setOnDoubleTapListener(@Nullable GestureDetector.OnDoubleTapListener listener) {
		impl.setOnDoubleTapListener(listener);
	}

	@SuppressLint("KotlinPropertyAccess")
	public void setLongpressEnabled(boolean enabled) {
		impl.setLongpressEnabled(enabled);
	}

	public boolean isLongpressEnabled() {
		return impl.isLongpressEnabled();
	}

	/**
	 * Returns whatever the implementation reports, which is true when a listener callback consumed
	 * the event.
	 */
	public boolean onTouchEvent2(@NonNull MotionEvent ev) {
		return impl.onTouchEvent(ev);
	}

	/**
	 * Common surface of PlatformGestureImpl and CompatGestureImpl, so that GestureHelper can hold
	 * either one.
	 */
	public interface GestureImpl {
		void setOnDoubleTapListener(OnDoubleTapListener listener);

		void setLongpressEnabled(boolean enabled);

		boolean isLongpressEnabled();

		boolean onTouchEvent(MotionEvent ev);
	}

	/**
	 * Each method maps one-to-one onto the wrapped GestureDetector.
	 */
	public static class PlatformGestureImpl implements GestureImpl {

		public final GestureDetector detector;

		public PlatformGestureImpl(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
			detector = new GestureDetector(context, listener, handler);
		}

		@Override
		public void setOnDoubleTapListener(OnDoubleTapListener listener) {
			detector.setOnDoubleTapListener(listener);
		}

		@Override
		public void setLongpressEnabled(boolean enabled) {
			detector.setIsLongpressEnabled(enabled);
		}

		@Override
		public boolean isLongpressEnabled() {
			return detector.isLongpressEnabled();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return detector.onTouchEvent(ev);
		}
	}

	public static class CompatGestureImpl implements GestureImpl {

		/**
		 * Character table for decodeChars; each range is read with its own XOR key to build the
		 * exception messages thrown by init.
		 */
		private static short[] encodedChars = {3424, 3393, 3432, 3402, 3420, 3419, 3418, 3421, 3402, 3427,
		                                       3398, 3420, 3419, 3402, 3393, 3402, 3421, 3343, 3394, 3418,
		                                       //20
		                                       3420, 3419, 3343, 3393, 3392, 3419, 3343, 3405, 3402, 3343,
		                                       3393, 3418, 3395, 3395, 1234, 1278, 1279, 1253, 1268, 1257,
				//40
		                                       1253, 1201, 1276, 1252, 1250, 1253, 1201, 1279, 1278, 1253,
		                                       1201, 1267, 1268, 1201, 1279, 1252, 1277, 1277};

		/**
		 * The handler is assigned and the listener stored before init runs, because init checks
		 * the listener for null. A listener that also implements OnDoubleTapListener is registered
		 * for double taps automatically.
		 */
		public CompatGestureImpl(Context context, OnGestureListener listener, Handler handler) {

			if (handler != null) {
				// Reusing the given handler's Looper makes the delayed gesture messages run on
				// that thread; otherwise the no-argument Handler constructor binds to the calling
				// thread's Looper.
				this.handler = new GestureMessageHandler(handler);
			} else {
				this.handler = new GestureMessageHandler();
			}
			this.listener = listener;
			if (listener instanceof OnDoubleTapListener) {
				setOnDoubleTapListener((OnDoubleTapListener) listener);
			}
			init(context);
		}

		/**
		 * Builds end - start characters by XORing each table entry in that range with key; for
		 * example, start 0 and end 34 yield a 34-character string.
		 */
		private static String decodeChars(int start, int end, int key) {
			char[] result = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				result[i] = (char) (encodedChars[start + i] ^ key);
			}
			return new String(result);
		}

		/**
		 * Rejects a null context or listener and enables long press by default. It caches squared
		 * slop distances so that later checks compare squares without a square root; for example,
		 * a touch slop of 8 px gives touchSlopSquare 64.
		 */
		public final void init(Context context) {
			if (context == null) {
				throw new IllegalArgumentException(CompatGestureImpl.decodeChars(34, 58, 1169));
			}
			if (listener == null) {
				throw new IllegalArgumentException(CompatGestureImpl.decodeChars(0, 34, 3375));
			}
			longpressEnabled = true;

			ViewConfiguration configuration = ViewConfiguration.get(context);
			final int touchSlop = configuration.getScaledTouchSlop();
			final int doubleTapSlop = configuration.getScaledDoubleTapSlop();
			minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
			maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
			touchSlopSquare = touchSlop * touchSlop;
			doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
		}

		/**
		 * Message codes handled by GestureMessageHandler; SHOW_PRESS (1) is declared further down.
		 */
		public static final int LONG_PRESS = 2;
		public static final int TAP_CONFIRM = 3;

		public final Handler handler;
		public final OnGestureListener listener;
		/**
		 * May be null. Every double-tap path checks it, except those guarded by inDoubleTap, which
		 * is only set true while this listener is non-null.
		 */
		public OnDoubleTapListener doubleTapListener;

		public boolean stillDown;
		public boolean inLongPress;
		public boolean inDoubleTap;

		/**
		 * True from ACTION_DOWN until the focus moves beyond the touch slop or a second pointer
		 * goes down; it decides whether ACTION_UP is a tap or a possible fling.
		 */
		public boolean alwaysInTapRegion;

		public MotionEvent currentDownEvent;
		public MotionEvent previousUpEvent;

		/**
		 * Set when the single tap confirmation arrives while the pointer is still
		 * down. Can only be true if there is a double tap listener attached.
		 */
		public boolean deferConfirmSingleTap;
		public boolean longpressEnabled;

		/**
		 * Determines speed during touch scrolling
		 */
		public VelocityTracker velocityTracker;
		/**
		 * lastFocus is the focus at the last reported scroll and gives the scroll delta; downFocus
		 * is the focus at the last down and is used for the slop test.
		 */
		public float lastFocusX;
		public float lastFocusY;
		public float downFocusX;
		public float downFocusY;

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// Every event, including the first, is fed to the velocity tracker, which is created
			// lazily and released on ACTION_UP.
			final int action = ev.getAction();

			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(ev);

			final boolean pointerUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
			// On ACTION_POINTER_UP the leaving pointer is left out of the focus so the focus does
			// not jump; for example, with fingers at x=100 and x=300 and the second lifting,
			// focusX is 100 rather than 200.
			final int skipIndex = pointerUp ? ev.getActionIndex() : -1;

			// Determine focal point
			float sumX = 0, sumY = 0;
			final int count = ev.getPointerCount();
			for (int i = 0; i < count; i++) {
				if (skipIndex == i) {
					continue;
				}
				sumX += ev.getX(i);
				sumY += ev.getY(i);
			}
			final int div = pointerUp ? count - 1 : count;
			final float focusX = sumX / div;
			final float focusY = sumY / div;

			boolean handled = false;

			switch (action & MotionEvent.ACTION_MASK) {
				// A second finger starts a new focus baseline and ends any tap or long press in
				// progress.
				case MotionEvent.ACTION_POINTER_DOWN:
					lastFocusX = focusX;
					downFocusX = focusX;
					lastFocusY = focusY;
					downFocusY = focusY;
					// Cancel long press and taps
					cancelTaps();
					break;

				case MotionEvent.ACTION_POINTER_UP:
					lastFocusX = focusX;
					downFocusX = focusX;
					lastFocusY = focusY;
					downFocusY = focusY;

					// Check the dot product of current velocities.
					// If the pointer that left was opposing another velocity vector, clear.
					velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
					final int upIndex = ev.getActionIndex();
					final int id1 = ev.getPointerId(upIndex);
					final float x1 = velocityTracker.getXVelocity(id1);
					final float y1 = velocityTracker.getYVelocity(id1);
					for (int i = 0; i < count; i++) {
						if (i == upIndex) {
							continue;
						}

						final int id2 = ev.getPointerId(i);
						final float x = x1 * velocityTracker.getXVelocity(id2);
						final float y = y1 * velocityTracker.getYVelocity(id2);

						final float dot = x + y;
						if (dot < 0) {
							velocityTracker.clear();
							break;
						}
					}
					break;

				case MotionEvent.ACTION_DOWN:
					boolean hadTapMessage = false;
					if (doubleTapListener != null) {
						// A pending TAP_CONFIRM means the previous tap is still within the
						// double-tap timeout; removing it stops that tap from being confirmed as a
						// single tap.
						hadTapMessage = handler.hasMessages(TAP_CONFIRM);
						if (hadTapMessage)
							handler.removeMessages(TAP_CONFIRM);
						if ((currentDownEvent != null) && (previousUpEvent != null) && hadTapMessage && isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) {
							// This is a second tap
							inDoubleTap = true;
							// Give a callback with the first tap of the double-tap
							handled |= doubleTapListener.onDoubleTap(currentDownEvent);
							// Give a callback with down event of the double-tap
							handled |= doubleTapListener.onDoubleTapEvent(ev);
						} else {
							// This is a first tap
							handler.sendEmptyMessageDelayed(TAP_CONFIRM, doubleTapTimeout);
						}
					}

					lastFocusX = focusX;
					downFocusX = focusX;
					lastFocusY = focusY;
					downFocusY = focusY;
					// The previous down copy is recycled before being replaced, because obtain
					// returns a copy that this class must release.
					if (currentDownEvent != null) {
						currentDownEvent.recycle();
					}
					currentDownEvent = MotionEvent.obtain(ev);
					alwaysInTapRegion = true;
					stillInTapRegion = true;
					stillDown = true;
					inLongPress = false;
					deferConfirmSingleTap = false;

					if (longpressEnabled) {
						handler.removeMessages(LONG_PRESS);
						// Both times are absolute uptimes, not delays. Long press fires at down
						// time plus the tap timeout plus the long-press timeout, after show press
						// fires at down time plus the tap timeout.
						handler.sendEmptyMessageAtTime(LONG_PRESS, currentDownEvent.getDownTime() + tapTimeout + ViewConfiguration.getLongPressTimeout());
					}
					handler.sendEmptyMessageAtTime(SHOW_PRESS, currentDownEvent.getDownTime() + tapTimeout);
					handled |= listener.onDown(ev);
					break;

				case MotionEvent.ACTION_MOVE:
					if (inLongPress) {
						break;
					}
					// Deltas are the previous focus minus the current one, so moving right yields
					// a negative distanceX.
					final float dx = lastFocusX - focusX;
					final float dy = lastFocusY - focusY;
					if (inDoubleTap) {
						handled |= doubleTapListener.onDoubleTapEvent(ev);
					} else if (alwaysInTapRegion) {
						// The slop test truncates to int and compares squares; for example, a move
						// of (6, 7) px gives 85, which exceeds a slop square of 64, so scrolling
						// starts and all pending tap messages are dropped.
						final int deltaX = (int) (focusX - downFocusX);
						final int deltaY = (int) (focusY - downFocusY);
						int distance = (deltaX * deltaX) + (deltaY * deltaY);
						if (distance > touchSlopSquare) {
							handled = listener.onScroll(currentDownEvent, ev, dx, dy);
							lastFocusX = focusX;
							lastFocusY = focusY;
							alwaysInTapRegion = false;
							handler.removeMessages(TAP_CONFIRM);
							handler.removeMessages(SHOW_PRESS);
							handler.removeMessages(LONG_PRESS);
						}
						// stillInTapRegion is cleared by the same test and is later read by
						// isConsideredDoubleTap.
						if (distance > touchSlopSquare) {
							stillInTapRegion = false;
						}
					} else if ((Math.abs(dx) >= 1) || (Math.abs(dy) >= 1)) {
						// Once scrolling, moves of less than one pixel on both axes are skipped
						// without updating lastFocus, so small deltas accumulate until they reach
						// a pixel.
						handled = listener.onScroll(currentDownEvent, ev, dx, dy);
						lastFocusX = focusX;
						lastFocusY = focusY;
					}
					break;

				case MotionEvent.ACTION_UP:
					stillDown = false;
					// Copied so that the stored up event stays intact whatever the listeners do
					// with ev.
					MotionEvent currentUpEvent = MotionEvent.obtain(ev);
					if (inDoubleTap) {
						handled |= doubleTapListener.onDoubleTapEvent(ev);
					} else if (inLongPress) {
						handler.removeMessages(TAP_CONFIRM);
						inLongPress = false;
					} else if (alwaysInTapRegion) {
						handled = listener.onSingleTapUp(ev);
						// A tap confirmation that arrived while the finger was still down is
						// delivered here.
						if (deferConfirmSingleTap && (doubleTapListener != null)) {
							doubleTapListener.onSingleTapConfirmed(ev);
						}
					} else {
						// A fling must travel the minimum tap distance
						final VelocityTracker velocityTracker = this.velocityTracker;
						// Only pointer 0's velocity is checked; a fling needs either axis to
						// exceed minimumFlingVelocity.
						final int pointerId = ev.getPointerId(0);
						velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
						final float velocityY = velocityTracker.getYVelocity(pointerId);
						final float velocityX = velocityTracker.getXVelocity(pointerId);

						if ((Math.abs(velocityY) > minimumFlingVelocity) || (Math.abs(velocityX) > minimumFlingVelocity)) {
							handled = listener.onFling(currentDownEvent, ev, velocityX, velocityY);
						}
					}
					if (previousUpEvent != null) {
						previousUpEvent.recycle();
					}
					// Hold the event we obtained above - listeners may have changed the original.
					previousUpEvent = currentUpEvent;
					if (velocityTracker != null) {
						// This may have been cleared when we called out to the
						// application above.
						velocityTracker.recycle();
						velocityTracker = null;
					}
					// TAP_CONFIRM is deliberately kept so that a single tap can still be confirmed
					// once the double-tap timeout passes.
					inDoubleTap = false;
					deferConfirmSingleTap = false;
					handler.removeMessages(SHOW_PRESS);
					handler.removeMessages(LONG_PRESS);
					break;

				case MotionEvent.ACTION_CANCEL:
					cancel();
			}

			return handled;
		}

		/**
		 * Handler message that reports the press state to the listener.
		 */
		public static final int SHOW_PRESS = 1;
		/**
		 * Read once when the class loads and shared by all instances.
		 */
		public static final int tapTimeout = ViewConfiguration.getTapTimeout();
		public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

		/**
		 * Squared max distance in pixels between the first and the second down
		 * for the taps to be recognised as a double tap
		 */
		public int doubleTapSlopSquare;

		/**
		 * Squared distance in pixels a move has to exceed to be recognised as a
		 * scroll
		 */
		public int touchSlopSquare;

		/**
		 * Minimum velocity in pixels per second to be considered a fling
		 */
		public int minimumFlingVelocity;

		/**
		 * Maximum velocity in pixels per second passed to the velocity tracker
		 */
		public int maximumFlingVelocity;

		/**
		 * Reset on each down and cleared by the slop test, cancel and cancelTaps; it gates
		 * double-tap detection.
		 */
		public boolean stillInTapRegion;

		/**
		 * Determines whether the event is considered an intentional double tap.
		 *
		 * @param firstDown  The first down event
		 * @param firstUp    The first up event
		 * @param secondDown The down event of the second tap
		 * @return true if the two taps are considered to be an intentional double
		 *         tap
		 */
		public final boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
			// A double tap needs the first tap to stay within the touch slop, the second down to
			// come within doubleTapTimeout of the first up, and the two downs to lie inside the
			// double-tap slop; for example, downs 10 px apart on x and 0 on y give 100, which is
			// accepted only when doubleTapSlopSquare exceeds 100.
			if (!stillInTapRegion) {
				return false;
			}

			if ((secondDown.getEventTime() - firstUp.getEventTime()) > CompatGestureImpl.doubleTapTimeout) {
				return false;
			}

			int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
			int deltaY = (int) firstDown.getY() - (int) secondDown.getY();

			return (deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare);
		}


		@Override
		public void setLongpressEnabled(boolean enabled) {
			this.longpressEnabled = enabled;
		}

		@Override
		public boolean isLongpressEnabled() {
			return this.longpressEnabled;
		}

		/**
		 * Dispatches the delayed show press, long press and tap confirm messages.
		 */
		public class GestureMessageHandler extends Handler {

			/**
			 * XOR table for the exception message thrown by handleMessage.
			 */
			private static short[] encodedChars = {27664, 27691, 27694, 27691, 27690, 27698, 27691, 27749, 27688, 27680, 27702, 27702, 27684, 27682, 27680, 27749};

			private static String decodeChars(int start, int length, int key) {
				char[] result = new char[length - start];
				for (int i = 0; i < length - start; i++) {
					result[i] = (char) (encodedChars[start + i] ^ key);
				}
				return new String(result);
			}

			public GestureMessageHandler() {
				super();
			}

			public GestureMessageHandler(Handler handler) {
				// Runs on the given handler's Looper rather than on the constructing thread's.
				super(handler.getLooper());
			}

			@Override
			public void handleMessage(Message msg) {
				// Runs on the handler's thread after the delays set in onTouchEvent, and reads the
				// enclosing instance's state directly.
				switch (msg.what) {
					case SHOW_PRESS:
						listener.onShowPress(currentDownEvent);
						break;

					case LONG_PRESS:
						dispatchLongPress();
						break;

					case TAP_CONFIRM:
						if (doubleTapListener != null) {
							// If the finger is still down, the confirmation is deferred and
							// delivered on ACTION_UP.
							if (!stillDown) {
								doubleTapListener.onSingleTapConfirmed(currentDownEvent);
							} else {
								deferConfirmSingleTap = true;
							}
						}
						break;

					default:
						// Any other message code reaching this handler raises a RuntimeException
						// naming the message.
						throw new RuntimeException(decodeChars(0, 16, 27717) + msg);
				}
			}
		}

		@Override
		public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
			doubleTapListener = onDoubleTapListener;
		}

		/**
		 * Ends the whole gesture on ACTION_CANCEL: drops all three pending messages, releases the
		 * velocity tracker and clears every state flag, including stillDown.
		 */
		public final void cancel() {
			handler.removeMessages(SHOW_PRESS);
			handler.removeMessages(LONG_PRESS);
			handler.removeMessages(TAP_CONFIRM);
			velocityTracker.recycle();
			velocityTracker = null;
			inDoubleTap = false;
			stillDown = false;
			alwaysInTapRegion = false;
			stillInTapRegion = false;
			deferConfirmSingleTap = false;
			if (inLongPress) {
				inLongPress = false;
			}
		}

		/**
		 * Like cancel, but keeps stillDown and the velocity tracker, because the gesture continues
		 * with more pointers.
		 */
		public final void cancelTaps() {
			handler.removeMessages(SHOW_PRESS);
			handler.removeMessages(LONG_PRESS);
			handler.removeMessages(TAP_CONFIRM);
			inDoubleTap = false;
			alwaysInTapRegion = false;
			stillInTapRegion = false;
			deferConfirmSingleTap = false;
			if (inLongPress) {
				inLongPress = false;
			}
		}

		/**
		 * Invoked for LONG_PRESS. Setting inLongPress makes later moves ignored and makes the up
		 * skip tap and fling handling.
		 */
		public void dispatchLongPress() {
			handler.removeMessages(TAP_CONFIRM);
			deferConfirmSingleTap = false;
			inLongPress = true;
			listener.onLongPress(currentDownEvent);
		}
	}
}
