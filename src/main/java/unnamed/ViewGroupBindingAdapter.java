/*
 * Binding adapters for ViewGroup. Three attributes map straight to platform setters with other
 * names. animateLayoutChanges switches a default LayoutTransition on or off. The listener
 * attributes are merged into one platform listener that forwards each callback only to the bound
 * listeners that are non-null. Because requireAll is false, binding may call an adapter with only
 * some listeners set and passes null for the others.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

/**
 * Binding attributes and BindingAdapters for {@link android.view.ViewGroup}.
 */
@Keep2(Keep2.KeepTarget.LIBRARY)
@BindingMethods(
        {
                // Each entry tells data binding to call the named setter directly for that
                // attribute, so no adapter method is needed for these three.
                @BindingMethod(attribute = "android:alwaysDrawnWithCache", method = "setAlwaysDrawnWithCacheEnabled", type = ViewGroup.class),
                @BindingMethod(attribute = "android:animationCache", method = "setAnimationCacheEnabled", type = ViewGroup.class),
                @BindingMethod(attribute = "android:splitMotionEvents", method = "setMotionEventSplittingEnabled", type = ViewGroup.class),
        }
        )
public class ViewGroupBindingAdapter {

    /**
     * Attribute and BindingAdapter for {@code android:animateLayoutChanges}.
     */
    @TargetApi(11)
    @BindingAdapter("android:animateLayoutChanges")
    public static void setAnimateLayoutChanges(ViewGroup view, boolean animate) {
        // true installs a fresh LayoutTransition on every call, replacing any existing one; false
        // removes it, so child additions and removals are no longer animated.
        if (animate) {
            view.setLayoutTransition(new LayoutTransition());
        } else {
            view.setLayoutTransition(null);
        }
    }

    /**
     * Listener for {@link #setLayoutAnimationListeners}.
     */
    public interface OnAnimationStartListener {
        void onAnimationStart(Animation animation);
    }

    /**
     * Listener for {@link #setLayoutAnimationListeners}.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd(Animation animation);
    }

    /**
     * Listener for {@link #setLayoutAnimationListeners}.
     */
    public interface OnAnimationRepeatListener {
        void onAnimationRepeat(Animation animation);
    }

    /**
     * Listener for {@code android:onAnimationStart}, {@code android:onAnimationEnd},
     * and {@code android:onAnimationRepeat}.
     */
    @BindingAdapter(requireAll = false,
            value = {"android:onAnimationStart", "android:onAnimationEnd",
                    "android:onAnimationRepeat"})
    public static void setLayoutAnimationListeners(ViewGroup view,
            final OnAnimationStartListener startListener, final OnAnimationEndListener endListener,
            final OnAnimationRepeatListener repeatListener) {
        // When all three are null, the listener is cleared instead of installing one that would do
        // nothing.
        if (startListener == null && endListener == null && repeatListener == null) {
            view.setLayoutAnimationListener(null);
        } else {
            // A ViewGroup holds a single layout animation listener, so one wrapper serves all
            // three callbacks and checks its own captured listener each time; with only an end
            // listener bound, start and repeat events are dropped.
            view.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (startListener != null) {
                        startListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (endListener != null) {
                        endListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (repeatListener != null) {
                        repeatListener.onAnimationRepeat(animation);
                    }
                }
            });
        }
    }

    /**
     * Listener for {@code android:onChildViewAdded}.
     */
    public interface OnChildViewAddedListener {
        void onChildViewAdded(View parent, View child);
    }

    /**
     * Listener for {@code android:onChildViewRemoved}.
     */
    public interface OnChildViewRemovedListener {
        void onChildViewRemoved(View parent, View child);
    }

    /**
     * Listener for {@code android:onChildViewAdded} and {@code android:onChildViewRemoved}.
     */
    @BindingAdapter(requireAll = false,
            value = {"android:onChildViewAdded", "android:onChildViewRemoved"})
    public static void setHierarchyChangeListeners(ViewGroup view,
            final OnChildViewAddedListener addedListener,
            final OnChildViewRemovedListener removedListener) {
        // Clearing when both are null removes any previously installed hierarchy listener.
        if (addedListener == null && removedListener == null) {
            view.setOnHierarchyChangeListener(null);
        } else {
            // Setting this replaces any hierarchy change listener the view already had, including
            // one installed outside data binding.
            view.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (addedListener != null) {
                        addedListener.onChildViewAdded(parent, child);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                    if (removedListener != null) {
                        removedListener.onChildViewRemoved(parent, child);
                    }
                }
            });
        }
    }

}
