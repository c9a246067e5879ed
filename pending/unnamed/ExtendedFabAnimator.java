/*
 * Builds animations for an ExtendedFloatingActionButton from a MotionSpec and tracks the one that
 * is running. The spec is the override set through f if there is one; otherwise it is loaded from
 * the resource id that h returns and cached. k turns that spec into one AnimatorSet whose child
 * animators all play together. Listeners live in one shared list that i adds to, e removes from
 * and l exposes. The AnimatorHolder records the animator in onAnimationStart and is cleared in g
 * and j, so subclasses that override these three methods must still call super.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Property;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Encoded characters for the property names that createAnimatorSet looks up; decode recovers each
 * name from a slice of this table and a key.
 */
public abstract class ExtendedFabAnimator implements com.google.android.material.floatingactionbutton.b {
  private static short[] decodeTable = {1402, 1381, 1396, 1398, 1404, 1377, 1388, 2714, 2698, 2696, 2693, 2700, 1322,
          1332, 1337, 1321, 1333, 2113, 2124, 2112, 2126, 2113, 2141, 6930, 6915, 6918, 6918, 6923, 6924, 6917, 6961,
          6934, 6915, 6928, 6934, 187, 170, 175, 175, 162, 165, 172, 142, 165, 175, 3379, 3390, 3389, 3386, 3379, 3344,
          3375, 3390, 3388, 3382, 3371, 3366, 6414, 6403, 6400, 6407, 6414, 6429, 6413, 6418, 6403, 6401, 6411, 6422,
          6427, 6429, 6418, 6416, 6413, 6418, 6407, 6416, 6422, 6427};
  public final Context context;
  @NonNull
  public final ExtendedFloatingActionButton fab;
  /**
   * Shared holder of the current animator: filled in onAnimationStart and emptied in g and j.
   */
  public final AnimatorHolder tracker;
  @Nullable
  public MotionSpec animatorSpec;
  public final ArrayList<Animator.AnimatorListener> listeners = new ArrayList<>();
  @Nullable
  public MotionSpec overrideSpec;

  public ExtendedFabAnimator(@NonNull ExtendedFloatingActionButton extendedFloatingActionButton,
                                   AnimatorHolder animatorTracker) {
    this.fab = extendedFloatingActionButton;
    this.context = extendedFloatingActionButton.getContext();
    this.tracker = animatorTracker;
  }

  /**
   * Lets the anonymous Property in createAnimatorSet reach this animator's button.
   */
  public static ExtendedFloatingActionButton getFab(ExtendedFabAnimator animator) {
    return animator.fab;
  }

  @Override
  public final MotionSpec a() {
    // The override wins outright, so the default spec is not loaded while an override is set.
    if (overrideSpec != null) {
      return overrideSpec;
    }
    if (animatorSpec == null) {
      // Loaded only once; later calls reuse the cached spec even if h would now return a different
      // id.
      animatorSpec = MotionSpec.createFromResource(context, h());
    }
    return Assertions.checkNotNull(animatorSpec);
  }

  @Nullable
  @Override
  public MotionSpec c() {
    return overrideSpec;
  }

  @Override
  public final void e(@NonNull Animator.AnimatorListener listener) {
    // Removes one occurrence per call; removing a listener that was never added leaves the list
    // unchanged.
    listeners.remove(listener);
  }

  @Override
  public final void f(@Nullable MotionSpec spec) {
    overrideSpec = spec;
  }

  @OverridingMethodsMustInvokeSuper
  @Override
  public void g() {
    tracker.clearAnimator();
  }

  @Override
  public final void i(@NonNull Animator.AnimatorListener listener) {
    // Duplicates are kept, so a listener added twice needs two calls to e before it is gone.
    listeners.add(listener);
  }

  @OverridingMethodsMustInvokeSuper
  @Override
  public void j() {
    tracker.clearAnimator();
  }

  @Override
  public AnimatorSet k() {
    // Goes through a, so an override spec takes priority over the default one.
    return createAnimatorSet(a());
  }

  @NonNull
  @Override
  public final List<Animator.AnimatorListener> l() {
    // Returns the live list itself, so changes made through it also change this animator's
    // listeners.
    return listeners;
  }

  @OverridingMethodsMustInvokeSuper
  @Override
  public void onAnimationStart(Animator animation) {
    // Stored here so that a later g or j can clear it.
    tracker.setAnimator(animation);
  }

  @NonNull
  public AnimatorSet createAnimatorSet(@NonNull MotionSpec spec) {
    // A property gets an animator only if the spec has values under its name; a spec with none of
    // these names gives an empty set.
    List<Animator> animators = new ArrayList<>();

    if (spec.hasPropertyValues(decode(0, 7,1301))) {
      animators.add(spec.getAnimator(decode(0, 7,1301), fab, View.ALPHA));
    }

    if (spec.hasPropertyValues(decode(7, 12,2793))) {
      // Both scale axes read the same spec entry, so X and Y scale stay in step.
      animators.add(spec.getAnimator(decode(7, 12,2793), fab, View.SCALE_Y));
      animators.add(spec.getAnimator(decode(7, 12,2793), fab, View.SCALE_X));
    }

    if (spec.hasPropertyValues(decode(12, 17,1373))) {
      animators.add(spec.getAnimator(decode(12, 17,1373), fab, ExtendedFloatingActionButton.l1));
    }

    if (spec.hasPropertyValues(decode(17, 23,2089))) {
      animators.add(spec.getAnimator(decode(17, 23,2089), fab, ExtendedFloatingActionButton.m1));
    }

    if (spec.hasPropertyValues(decode(23, 35, 7010))) {
      animators.add(spec.getAnimator(decode(23, 35, 7010), fab, ExtendedFloatingActionButton.n1));
    }

    if (spec.hasPropertyValues(decode(35, 45,203))) {
      animators.add(spec.getAnimator(decode(35, 45,203), fab, ExtendedFloatingActionButton.o1));
    }

    // Text colour entry: wraps the button in a custom Float property because no built-in View
    // property is used for it.
    if (spec.hasPropertyValues(decode(45, 57,3423))) {
      // Animates the text colour's alpha relative to the alpha of the original text colour.
      final Property<ExtendedFloatingActionButton, Float> propertyTextColor = new Property<ExtendedFloatingActionButton, Float>(Float.class, decode(57, 79,6466)) {
        @Override
        public Float get(ExtendedFloatingActionButton fab) {
          // get divides the current text colour's alpha by the alpha of M's colour for the present
          // drawable state. For example, a text alpha of 102 and a state alpha of 204 give a ratio
          // of 0.5, which is then passed through lerp between 0 and 1.
          int backgroundAlpha = Color.alpha(fab.M.getColorForState(fab.getDrawableState(), getFab(ExtendedFabAnimator.this)
                  .M.getDefaultColor()));
          return AnimationMath.lerp(0.0F, 1.0F, (float) Color.alpha(fab.getCurrentTextColor()) / 255.0F / ((float) backgroundAlpha / 255.0F));
        }

        @Override
        public void set(ExtendedFloatingActionButton fab, Float alphaValue) {
          // set keeps the red, green and blue of M's colour for the current state and scales its
          // alpha between 0 and that colour's own alpha, using alphaValue.
          int backgroundColor = fab.M
              .getColorForState(fab.getDrawableState(), getFab(ExtendedFabAnimator.this).M.getDefaultColor());
          int animatedTextColor = Color.argb((int) (AnimationMath.lerp(0.0F, (float) Color.alpha(backgroundColor) / 255.0F
              , alphaValue) * 255.0F), Color.red(backgroundColor), Color.green(backgroundColor),
              Color.blue(backgroundColor));
          // At exactly 1.0 the button gets M back unchanged instead of a single fixed colour, so
          // its per-state colours work again once the animation ends.
          if (alphaValue == 1.0F) {
            fab.T(fab.M);
          } else {
            fab.T(ColorStateList.valueOf(animatedTextColor));
          }
        }
      };
      animators.add(spec.getAnimator(decode(45, 57,3423), fab, propertyTextColor));
    }

    AnimatorSet set = new AnimatorSet();
    // Every collected animator starts at the same time, not one after another.
    AnimatorSetHelper.playTogether(set, animators);
    return set;
  }

  // Decodes a string from decodeTable by XOR-ing the entries in [start, finish) with key.
  private static String decode(int start, int finish, int key) {
        // The result has finish minus start characters, and it is empty when the two are equal.
        // start must not exceed finish, and the slice must lie inside decodeTable.
        int i = 0;
        int m = finish - start;
        char[] p = new char[m];
        while (i < m) {
            p[i] = (char) (decodeTable[start + i] ^ key);
            i++;
        }
        return new String(p);
    }
}
