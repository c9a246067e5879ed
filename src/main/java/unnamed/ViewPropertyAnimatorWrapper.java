/*
 * Forwards animation calls to the platform ViewPropertyAnimator of a view that is held only
 * weakly, so the wrapper itself does not keep the view alive. Each builder method resolves the
 * view, calls view.animate() and returns the wrapper for chaining; once the view is collected,
 * builders do nothing, getters return 0 or null, and cancel and start do nothing. Calls added in
 * later API levels go through small static helper classes. TagForwardingListener manages a saved
 * layer type and pending start and end actions kept in the wrapper's fields, then forwards to a
 * listener stored in the view's tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorWrapper {
	/**
	 * Every method re-reads this reference and treats null as a collected view.
	 */
	public final WeakReference<View> viewRef;
	/**
	 * Key passed to View.getTag(int) by TagForwardingListener to find the listener that receives
	 * forwarded callbacks.
	 */
	public static final int TAG_LISTENER_KEY = 2113929216;
	/**
	 * Run once and cleared by TagForwardingListener at animation start; pendingEndAction is
	 * handled the same way at the end.
	 */
	public Runnable pendingStartAction = null;
	public Runnable pendingEndAction = null;
	/**
	 * Saved layer type, with -1 meaning none is saved; while it is 0 or more,
	 * TagForwardingListener switches to a hardware layer and restores this value at the end.
	 */
	public int layerType = -1;

	public ViewPropertyAnimatorWrapper(View view) {
		this.viewRef = new WeakReference<View>(view);
	}

	/**
	 * Adapts a ValueAnimator update to the one-argument listener, passing the view; the animator
	 * itself is not forwarded.
	 */
	public static void notifyUpdate(AnimationUpdateListener listener, View view, ValueAnimator animator) {
		listener.onAnimationUpdate(view);
	}

	/**
	 * View.animate() returns the same animator for a view on each call, so chained wrapper calls
	 * add up on one animation, which the platform starts on its own unless start is called first.
	 */
	@NonNull public ViewPropertyAnimatorWrapper translationXBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().translationXBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper translationY(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().translationY(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper translationYBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().translationYBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper translationZ(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			// translationZ needs API 21, so the call goes through TranslationZHelper rather than
			// straight to the animator.
			TranslationZHelper.setTranslationZ(view.animate(), value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper translationZBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			TranslationZHelper.translateZBy(view.animate(), value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper withEndAction(@NonNull Runnable action) {
		View view = this.viewRef.get();
		if(view != null) {
			// withEndAction runs the action once after a normal end and, unlike a listener, not
			// after a cancel.
			EndActionHelper.withEndActionCompat(view.animate(), action);
		}

		return this;
	}

	@SuppressLint(value={"WrongConstant"}) @NonNull public ViewPropertyAnimatorWrapper withLayer() {
		View view = this.viewRef.get();
		if(view != null) {
			EndActionHelper.withLayerCompat(view.animate());
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper withStartAction(@NonNull Runnable action) {
		View view = this.viewRef.get();
		if(view != null) {
			EndActionHelper.withStartActionCompat(view.animate(), action);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper x(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().x(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper xBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().xBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper y(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().y(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper yBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().yBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper z(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			TranslationZHelper.setZ(view.animate(), value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper zBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			TranslationZHelper.zBy(view.animate(), value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper alpha(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().alpha(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper alphaBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().alphaBy(value);
		}

		return this;
	}

	public void cancel() {
		View view = this.viewRef.get();
		if(view != null) {
			// A listener set through setListener receives onViewAttached on cancel, because
			// applyListener maps the cancel callback to that method.
			view.animate().cancel();
		}
	}

	public long getDuration() {
		// Returns 0 when the view is gone; otherwise the animator's duration, which is the
		// platform default when none was set.
		long duration = 0;
		View view = this.viewRef.get();
		if(view != null) {
			duration = view.animate().getDuration();
		}

		return duration;
	}

	@Nullable public Interpolator getInterpolator() {
		View view = this.viewRef.get();
		if(view != null) {
			// Returns null when the view is gone; the helper casts the platform's
			// TimeInterpolator, so the current one must be an Interpolator or null.
			return InterpolatorHelper.getInterpolatorCompat(view.animate());
		}

		return null;
	}

	public long getStartDelay() {
		long delay = 0;
		View view = this.viewRef.get();
		if(view != null) {
			delay = view.animate().getStartDelay();
		}

		return delay;
	}

	@NonNull public ViewPropertyAnimatorWrapper rotation(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().rotation(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper rotationBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().rotationBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper rotationX(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().rotationX(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper rotationXBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().rotationXBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper rotationY(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().rotationY(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper rotationYBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().rotationYBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper scaleX(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().scaleX(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper scaleXBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().scaleXBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper scaleY(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().scaleY(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper scaleYBy(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().scaleYBy(value);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper setDuration(long duration) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().setDuration(duration);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper setInterpolator(@Nullable Interpolator interpolator) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().setInterpolator(interpolator);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper setListener(@Nullable ViewLifecycleListener listener) {
		View view = this.viewRef.get();
		if(view != null) {
			// A null listener clears the animator's listener rather than being ignored.
			this.applyListener(view, listener);
		}

		return this;
	}

	public final void applyListener(final View view, final ViewLifecycleListener listener) {
		if(listener != null) {
			// Each platform callback is passed on with the view instead of the Animator: cancel
			// goes to onViewAttached, end to onViewDetached and start to onViewAnimationStart.
			view.animate().setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator animator) {
					listener.onViewAttached(view);
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					listener.onViewDetached(view);
				}

				@Override
				public void onAnimationStart(Animator animator) {
					listener.onViewAnimationStart(view);
				}
			});
		}
		else {
			view.animate().setListener(null);
		}
	}

	@NonNull public ViewPropertyAnimatorWrapper setStartDelay(long delay) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().setStartDelay(delay);
		}

		return this;
	}

	@NonNull public ViewPropertyAnimatorWrapper setUpdateListener(@Nullable AnimationUpdateListener listener) {
		View view = this.viewRef.get();
		if(view != null) {
			// The lambda captures the view resolved here, so updates carry it even though the
			// wrapper holds the view weakly; a null listener removes the update listener.
			ValueAnimator.AnimatorUpdateListener updateListener = listener != null
					? animator -> notifyUpdate(listener, view, animator) : null;
			UpdateListenerHelper.setUpdateListenerCompat(view.animate(), updateListener);
		}

		return this;
	}

	public void start() {
		View view = this.viewRef.get();
		if(view != null) {
			// Starts the animation at once instead of waiting for the automatic start.
			view.animate().start();
		}
	}

	@NonNull public ViewPropertyAnimatorWrapper translationX(float value) {
		View view = this.viewRef.get();
		if(view != null) {
			view.animate().translationX(value);
		}

		return this;
	}

	@RequiresApi(19)
	public static class UpdateListenerHelper {
		@DoNotInline
		public static ViewPropertyAnimator setUpdateListenerCompat(ViewPropertyAnimator animator,
				ValueAnimator.AnimatorUpdateListener listener) {
			return animator.setUpdateListener(listener);
		}
	}

	/**
	 * Groups the Z-axis calls that need API 21; each returns the animator it was given.
	 */
	@RequiresApi(21)
	public static class TranslationZHelper {
		@DoNotInline
		public static ViewPropertyAnimator setTranslationZ(ViewPropertyAnimator animator, float value) {
			return animator.translationZ(value);
		}

		@DoNotInline
		public static ViewPropertyAnimator translateZBy(ViewPropertyAnimator animator, float value) {
			return animator.translationZBy(value);
		}

		@DoNotInline
		public static ViewPropertyAnimator setZ(ViewPropertyAnimator animator, float value) {
			return animator.z(value);
		}

		@DoNotInline
		public static ViewPropertyAnimator zBy(ViewPropertyAnimator animator, float value) {
			return animator.zBy(value);
		}
	}

	@RequiresApi(18)
	public static class InterpolatorHelper {
		@DoNotInline
		public static Interpolator getInterpolatorCompat(ViewPropertyAnimator animator) {
			// getInterpolator needs API 18 and returns a TimeInterpolator, which is cast here to
			// Interpolator.
			return (Interpolator) animator.getInterpolator();
		}
	}

	/**
	 * withStartAction, withEndAction and withLayer need API 16.
	 */
	@RequiresApi(16)
	public static class EndActionHelper {
		@DoNotInline
		public static ViewPropertyAnimator withEndActionCompat(ViewPropertyAnimator animator, Runnable action) {
			return animator.withEndAction(action);
		}

		@DoNotInline
		public static ViewPropertyAnimator withLayerCompat(ViewPropertyAnimator animator) {
			return animator.withLayer();
		}

		@DoNotInline
		public static ViewPropertyAnimator withStartActionCompat(ViewPropertyAnimator animator, Runnable action) {
			return animator.withStartAction(action);
		}
	}

	/**
	 * Handles the wrapper's layer type and pending actions, then forwards each callback
	 * to the listener stored in the view's tag.
	 */
	public static class TagForwardingListener implements ViewLifecycleListener {
		/**
		 * False from animation start until onViewDetached has finished its work, then true.
		 */
		public boolean endCalled;
		/**
		 * Wrapper whose layerType and pending actions this listener reads and clears.
		 */
		public ViewPropertyAnimatorWrapper wrapper;

		public TagForwardingListener(ViewPropertyAnimatorWrapper wrapper) {
			this.wrapper = wrapper;
		}

		@Override
		public void onViewAttached(@NonNull View view) {
			// Only a ViewLifecycleListener stored under TAG_LISTENER_KEY is used; a missing tag or
			// a tag of any other type means nothing is forwarded.
			Object tag = view.getTag(TAG_LISTENER_KEY);
			ViewLifecycleListener listener;
			if (tag instanceof ViewLifecycleListener) {
				listener = (ViewLifecycleListener) tag;
			} else {
				listener = null;
			}
			if (listener != null) {
				listener.onViewAttached(view);
			}
		}

		@Override
		@SuppressLint("WrongConstant")
		public void onViewDetached(@NonNull View view) {
			int layerType = wrapper.layerType;
			ViewLifecycleListener listener = null;
			// A saved type of 0 or more was replaced by a hardware layer at start; it is restored
			// here and reset to -1, so a second end does not set it again.
			if (layerType > -1) {
				view.setLayerType(layerType, null);
				wrapper.layerType = -1;
			}
			ViewPropertyAnimatorWrapper current = wrapper;
			Runnable endAction = current.pendingEndAction;
			if (endAction != null) {
				// Cleared before running, so the action runs only once even if it starts or ends
				// another animation that calls back here.
				current.pendingEndAction = null;
				endAction.run();
			}
			Object tag = view.getTag(TAG_LISTENER_KEY);
			if (tag instanceof ViewLifecycleListener) {
				listener = (ViewLifecycleListener) tag;
			}
			if (listener != null) {
				listener.onViewDetached(view);
			}
			// Set last, after the layer, the end action and the forwarded listener have all run.
			endCalled = true;
		}

		@Override
		public void onViewAnimationStart(@NonNull View view) {
			endCalled = false;
			int layerType = wrapper.layerType;
			ViewLifecycleListener listener = null;
			if (layerType > -1) {
				// Switches to a hardware layer for the animation and keeps the saved type for
				// onViewDetached to restore, e.g. a saved 0 comes back as LAYER_TYPE_NONE.
				view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
			ViewPropertyAnimatorWrapper current = wrapper;
			Runnable startAction = current.pendingStartAction;
			if (startAction != null) {
				// Cleared before running, for the same reason as the end action.
				current.pendingStartAction = null;
				startAction.run();
			}
			Object tag = view.getTag(TAG_LISTENER_KEY);
			if (tag instanceof ViewLifecycleListener) {
				listener = (ViewLifecycleListener) tag;
			}
			if (listener != null) {
				listener.onViewAnimationStart(view);
			}
		}
	}
}
