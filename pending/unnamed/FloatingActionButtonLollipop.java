/*
 * Replaces a base class's elevation, padding and background hooks with versions that use platform
 * elevation, translationZ, StateListAnimator and RippleDrawable, all of which need API 21. On API
 * 21 itself, E sets elevation and translationZ directly from the enabled, pressed, focused and
 * hovered state of y. On later versions F installs a StateListAnimator that animates those values
 * for each state. x builds the background: a stateful shape drawable tinted from the given list,
 * optionally layered over a gradient border, and wrapped in a ripple that is stored in both c and
 * e_3. Y recolours that ripple in place, and s and c0 decide the padding kept around y.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class FloatingActionButtonLollipop extends com.google.android.material.floatingactionbutton.a {
  public FloatingActionButtonLollipop(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  @Override
  public void A() {
    // Ignore on this implementation.
  }

  /**
   * Always calls i0, unlike F, which calls it only when c0 holds.
   */
  @Override
  public void C() {
    i0();
  }

  @Override
  public void E(int[] state) {
    // Only API 21 takes this path. On later versions F has installed a StateListAnimator that
    // reacts to state changes, so nothing is done here.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      // On API 21 elevation and translationZ are set directly.
      if (y.isEnabled()) {
        y.setElevation(h);
        // Pressed is checked first, so a button that is both pressed and focused gets j rather
        // than i.
        if (y.isPressed()) {
          y.setTranslationZ(j);
        } else if (y.isFocused() || y.isHovered()) {
          y.setTranslationZ(i);
        } else {
          y.setTranslationZ(0);
        }
      } else {
        // When disabled, both values drop to zero whatever the other states are.
        y.setElevation(0f);
        y.setTranslationZ(0f);
      }
    }
  }

  @Override
  public void F(
      float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    // On API 21 no StateListAnimator is installed, and the drawable state is only refreshed.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
      StateListAnimator stateListAnimator = new StateListAnimator();

      // StateListAnimator uses the first entry whose state spec matches, so the order of addState
      // calls matters. S gets pressedTranslationZ, and T, U and V each get
      // hoveredFocusedTranslationZ.
      stateListAnimator.addState(
          com.google.android.material.floatingactionbutton.a.S,
          createElevationAnimator(elevation, pressedTranslationZ));

      stateListAnimator.addState(
          com.google.android.material.floatingactionbutton.a.T,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          com.google.android.material.floatingactionbutton.a.U,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          com.google.android.material.floatingactionbutton.a.V,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));

      // Elevation is set at once, translationZ is animated back to zero
      AnimatorSet set = new AnimatorSet();
      List<Animator> animators = new ArrayList<>();
      animators.add(ObjectAnimator.ofFloat(y, decodeString(0, 9, 1143), elevation).setDuration(0));
      // On API 22 through 24, an extra 100 ms step first animates translationZ to the value it had
      // when F ran. playSequentially runs the steps in list order, so this set lasts 200 ms there
      // and 100 ms on other versions.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
          && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
        animators.add(
            ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, y.getTranslationZ())
                .setDuration(100L));
      }
      animators.add(
          ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, 0).setDuration(100L));
      set.playSequentially(animators.toArray(new Animator[0]));
      set.setInterpolator(com.google.android.material.floatingactionbutton.a.F);
      stateListAnimator.addState(com.google.android.material.floatingactionbutton.a.W, set);

      // The X entry animates both the decoded property and translationZ to zero.
      stateListAnimator.addState(
          com.google.android.material.floatingactionbutton.a.X, createElevationAnimator(0, 0));
      y.setStateListAnimator(stateListAnimator);
    } else {
      y.refreshDrawableState();
    }
    // i0 runs only when c0 is true, that is, when compat padding is on or e0() is false.
    if (c0()) {
      i0();
    }
  }

  @Override
  public boolean N() {
    return false;
  }

  @Override
  public void Y(@Nullable ColorStateList rippleColorStateList) {
    // If x has not yet put a RippleDrawable in c, the base class applies the colour instead.
    if (c instanceof RippleDrawable) {
      ((RippleDrawable) c).setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColorStateList));
    } else {
      super.Y(rippleColorStateList);
    }
  }

  @Override
  public boolean c0() {
    return z.isCompatPaddingEnabled() || !e0();
  }

  @Override
  public void g0() {
    // Ignore on this implementation.
  }

  @Override
  @NonNull
  public MaterialShapeDrawable j() {
    // Each call returns a new StatefulDrawableWrapper built from a_4, so x replaces b_3 rather
    // than reusing it.
    return new StatefulDrawableWrapper(Assertions.checkNotNull(a_4));
  }

  @NonNull
  public BorderDrawable createBorderDrawable(
      int borderWidth,
      ColorStateList backgroundTint) {
    final Context context = y.getContext();
    BorderDrawable borderDrawable =
        new BorderDrawable(Assertions.checkNotNull(a_4));
    // The four resource colours are passed to setGradientColors in top-outer, top-inner,
    // end-inner, end-outer order.
    int strokeColorTop = ColorUtils.getColor(
        context, MaterialResources.ColorRes.design_fab_stroke_top_outer_color);
    int strokeColorMidTop = ColorUtils.getColor(
        context, MaterialResources.ColorRes.design_fab_stroke_top_inner_color);
    int strokeColorMidBottom = ColorUtils.getColor(
        context, MaterialResources.ColorRes.design_fab_stroke_end_inner_color);
    int strokeColorBottom = ColorUtils.getColor(
        context, MaterialResources.ColorRes.design_fab_stroke_end_outer_color);
    borderDrawable.setGradientColors(
        strokeColorTop, strokeColorMidTop, strokeColorMidBottom, strokeColorBottom);
    borderDrawable.setBorderWidth(borderWidth);
    borderDrawable.setBorderTint(backgroundTint);
    return borderDrawable;
  }

  @NonNull
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();
    // The decoded property jumps to elevation at once (0 ms) while translationZ animates over 100
    // ms. play().with() runs the two together under interpolator F.
    set.play(ObjectAnimator.ofFloat(y, decodeString(9, 18, 10373), elevation).setDuration(0))
        .with(
            ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, translationZ)
                .setDuration(100L));
    set.setInterpolator(com.google.android.material.floatingactionbutton.a.F);
    return set;
  }

  @Override
  public float n() {
    return y.getElevation();
  }

  @Override
  public void s(@NonNull Rect rect) {
    // There are three cases. With compat padding, the base class decides. Otherwise, if e0() is
    // false, the gap between k and y's size dimension is split evenly over all four sides: for
    // example, k = 57 and size 40 gives 17 / 2 = 8 on each side. Otherwise the padding is zero.
    if (z.isCompatPaddingEnabled()) {
      super.s(rect);
    } else if (!e0()) {
      int padding = (k - y.getSizeDimension()) / 2;
      rect.set(padding, padding, padding, padding);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  @Override
  public void x(
      ColorStateList tint,
      @Nullable PorterDuff.Mode tintMode,
      ColorStateList rippleColor,
      int borderWidth) {
    Drawable contentBackground;

    // Now we need to tint the original background with the tint
    b_3 = j();
    b_3.setTintList(tint);
    // A null mode leaves b_3's tint mode as it was.
    if (tintMode != null) {
      b_3.setTintMode(tintMode);
    }
    b_3.initializeElevationOverlay(y.getContext());

    // The background, with the border if any, is wrapped in a ripple drawable

    if (borderWidth > 0) {
      // LayerDrawable draws index 0 first, so the border d sits beneath b_3. Without a border, d
      // is set to null so that a border from an earlier call is not kept.
      d = createBorderDrawable(borderWidth, tint);
      Drawable[] layers =
              new Drawable[] {Assertions.checkNotNull(d), Assertions.checkNotNull(b_3)};
      contentBackground = new LayerDrawable(layers);
    } else {
      d = null;
      contentBackground = b_3;
    }

    // The ripple has no mask layer. The same instance goes into both c and e_3, and Y later
    // recolours it through c.
    RippleDrawable rippleDrawable =
        new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(rippleColor), contentBackground, null);
    c = rippleDrawable;
    e_3 = rippleDrawable;
  }

  /** Drawable for use on API 21+. */
  public static class StatefulDrawableWrapper extends MaterialShapeDrawable {
    public StatefulDrawableWrapper(ShapeAppearanceModel shapeAppearanceModel) {
      super(shapeAppearanceModel);
    }

    @Override
    public boolean isStateful() {
      return true;
    }
  }

  private static short[] encodedChars = {1042, 1051, 1042, 1025, 1046, 1027, 1054, 1048, 1049, 10464, 10473, 10464, 10483, 10468, 10481, 10476, 10474, 10475};

  /**
   * Builds a string of toIndex - fromIndex characters by XORing each entry of encodedChars in that
   * half-open range with key. For example, (0, 9, key) yields nine characters.
   */
  private static String decodeString(int fromIndex, int toIndex, int key)
  {
    char[] chars = new char[toIndex - fromIndex];
    for (int i = 0; i < toIndex - fromIndex; i++)
        chars[i] = (char) (encodedChars[fromIndex + i] ^ key);
    return new String(chars);
  }
}
