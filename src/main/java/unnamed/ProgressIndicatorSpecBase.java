package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import ru.lanrivo.ecoapp.R;

/**
 * Reads the attributes shared by progress indicators; subclasses check the result in validate.
 */
public abstract class ProgressIndicatorSpecBase {

    // Radius of the track's rounded corners.
    @Px
    public int trackCornerRadius;

    // Thickness of this progress indicator.
    @Px
    public int trackThickness;

    // Color of the track.
    @ColorInt
    public int trackColor;

    // The index to specify whether this progress indicator should animate when it's shown.
    public int showAnimationBehavior;

    // The index to specify whether this progress indicator should animate when it's hidden.
    public int hideAnimationBehavior;

    @NonNull
    public int[] indicatorColors = new int[0];

    public boolean isHideAnimationEnabled() {
        // Any nonzero behavior enables the animation; 0 disables it.
        return hideAnimationBehavior != 0;
    }

    public boolean isShowAnimationEnabled() {
        return showAnimationBehavior != 0;
    }

    public ProgressIndicatorSpecBase(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int defaultTrackThickness = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);

        TypedArray a = StyledAttributeReader.obtainStyledAttributes(context, attributeSet, R.styleable.BaseProgressIndicator, defStyleAttr, defStyleRes);
        trackThickness = DimensionReader.getDimensionPixelSize(context, a, R.styleable.BaseProgressIndicator_trackThickness, defaultTrackThickness);
        // The radius is capped at half the thickness. For example, a 5px thickness allows at most
        // 2px after integer division.
        trackCornerRadius = Math.min(DimensionReader.getDimensionPixelSize(context, a, R.styleable.BaseProgressIndicator_trackCornerRadius, 0), trackThickness / 2);
        showAnimationBehavior = a.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);
        hideAnimationBehavior = a.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);

        // Indicator colors must load first, because loadTrackColor may fall back to
        // indicatorColors[0].
        loadIndicatorColors(context, a);
        loadTrackColor(context, a);

        // Recycled only after both loaders have finished reading from it.
        a.recycle();
    }

    /**
     * Builds i4 - i chars, each stringTable[i + k] XOR i3. Requires i <= i4 <= stringTable.length.
     */
    private static String decodeString(int i, int i4, int i3) {
        StringBuilder stringBuilder = new StringBuilder(i4 - i);

        for(int index = 0; index < (i4 - i); ++index) {
            char dataSequence = (char)(stringTable[i + index] ^ i3);
            stringBuilder.append(dataSequence);
        }

        return stringBuilder.toString();
    }

    private static short[] stringTable = new short[] { 7398, 7393, 7403, 7398, 7404, 7406, 7419, 7392, 7421, 7372, 7392, 7395, 7392, 7421,
            7420, 7343, 7404, 7406, 7393, 7393, 7392, 7419, 7343, 7405, 7402, 7343, 7402, 7394, 7423, 7419, 7414, 7343,
            7416, 7399, 7402, 7393, 7343, 7398, 7393, 7403, 7398, 7404, 7406, 7419, 7392, 7421, 7372, 7392, 7395, 7392,
            7421, 7343, 7398, 7420, 7343, 7393, 7392, 7419, 7343, 7418, 7420, 7402, 7403, 7329 };

    public final void loadIndicatorColors(@NonNull Context context, @NonNull TypedArray a) {
        if (!a.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
            // Fall back to the theme's primary color.
            int themeColorPrimary = ThemeColors.resolveColor(context, R.attr.colorPrimary, -1);
            indicatorColors = new int[] {themeColorPrimary};
            return;
        }

        TypedValue indicatorColor =
                a.peekValue(R.styleable.BaseProgressIndicator_indicatorColor);

        // If it's not a reference type color, parse it directly.
        if (indicatorColor.type != TypedValue.TYPE_REFERENCE) {
            // A single plain color becomes a one-element array.
            indicatorColors = new int[] {a.getColor(R.styleable.BaseProgressIndicator_indicatorColor, -1)};
            return;
        }

        // indicatorColor is backed by a reference to an array resource of colors.
        indicatorColors = context.getResources().getIntArray(a.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, -1));

        // An empty array is rejected because the track color and the animators index element 0.
        if (indicatorColors.length == 0) {
            throw new IllegalArgumentException(decodeString(0, 64, 7311));
        }
    }

    public final void loadTrackColor(@NonNull Context context, @NonNull TypedArray a) {
        if (a.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
            // If track color is explicitly set, use it.
            trackColor = a.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
            return;
        }

        // Start from the first indicator color.
        trackColor = indicatorColors[0];

        // Read the theme's disabled alpha.
        TypedArray disabledAlphaAttr =
                context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
        // Falls back to 0.2 when the theme lacks disabledAlpha, which gives alpha (int)(255 * 0.2)
        // = 51. A theme value of 0.38 gives 96.
        float disabledAlpha = disabledAlphaAttr.getFloat(0, 0.2f);
        disabledAlphaAttr.recycle();

        // Apply the disabled alpha to the track color.
        trackColor = ThemeColors.withAlpha(trackColor, (int) (255 * disabledAlpha));
    }

    public abstract void validate();
}
