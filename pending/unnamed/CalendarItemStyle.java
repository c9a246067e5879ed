/*
 * Builds the look of a calendar cell from a style resource and paints it onto a TextView.
 * fromAttributes reads four insets, three color lists, a stroke width and a shape from the style,
 * recycles the TypedArray, and passes the values to the constructor. applyTo then turns the stored
 * values into a ripple background wrapped in an InsetDrawable and sets the text color. The style's
 * item fill color lands in the field named textColor and its item text color in fillColor. applyTo
 * reads them in the same crossed way, so the fill still reaches the background and the text color
 * still reaches the text.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;
import androidx.annotation.NonNull;

public final class CalendarItemStyle {
  public final ColorStateList textColor;
  public final ColorStateList fillColor;
  @NonNull public final Rect insets;
  public final ColorStateList strokeColor;
  public final int strokeWidth;
  public final ShapeStyle shapeModel;
    /**
     * Stays null until the static block at the end runs initEncodedStrings during class
     * initialization, which happens before any static method here can run.
     */
    private static short[] encodedStrings;
  
  public CalendarItemStyle(final ColorStateList textColor, final ColorStateList fillColor, final ColorStateList strokeColor, final int strokeWidth, final ShapeStyle shapeModel, @NonNull final Rect insets) {
    // Each of the four inset sides goes through Assertions.checkNonNegative before any field is
    // assigned.
    Assertions.checkNonNegative(insets.left);
    Assertions.checkNonNegative(insets.top);
    Assertions.checkNonNegative(insets.right);
    Assertions.checkNonNegative(insets.bottom);
    this.insets = insets;
    this.fillColor = fillColor;
    this.textColor = textColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeModel = shapeModel;
  }
  
  @NonNull
  public static CalendarItemStyle fromAttributes(@NonNull final Context context, @StyleResId final int itemStyle) {
    // A zero style id is passed to Assertions.checkArgument as a failed condition, with a
    // 56-character message built by decryptString.
    Assertions.checkArgument(itemStyle != 0, decryptString(0, 56, 8633));
    final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(itemStyle, Res.styleable.MaterialCalendarItem);
    // Each inset falls back to 0 when the style leaves it unset, so a style without insets yields
    // Rect(0, 0, 0, 0).
    final int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(Res.styleable.MaterialCalendarItem_android_insetLeft, 0);
    final int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(Res.styleable.MaterialCalendarItem_android_insetTop, 0);
    final int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(Res.styleable.MaterialCalendarItem_android_insetRight, 0);
    final int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(Res.styleable.MaterialCalendarItem_android_insetBottom, 0);
    final Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
    final ColorStateList itemFillColor = ThemeResources.getColorStateList(context, obtainStyledAttributes, Res.styleable.MaterialCalendarItem_itemFillColor);
    final ColorStateList itemTextColor = ThemeResources.getColorStateList(context, obtainStyledAttributes, Res.styleable.MaterialCalendarItem_itemTextColor);
    final ColorStateList itemStrokeColor = ThemeResources.getColorStateList(context, obtainStyledAttributes, Res.styleable.MaterialCalendarItem_itemStrokeColor);
    // The stroke width uses getDimensionPixelSize, which rounds to whole pixels, while the insets
    // use getDimensionPixelOffset, which truncates; an unset width gives 0.
    final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(Res.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
    final int resourceId = obtainStyledAttributes.getResourceId(Res.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
    final int resourceId2 = obtainStyledAttributes.getResourceId(Res.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
    final ShapeStyle shape = ShapeStyle.builder(context, resourceId, resourceId2).build();
    // Recycling comes after the last read from the TypedArray, since a recycled array must not be
    // read again.
    obtainStyledAttributes.recycle();
    // The fill color list goes into the textColor slot and the text color list into the fillColor
    // slot; applyTo undoes this pairing.
    return new CalendarItemStyle(itemFillColor, itemTextColor, itemStrokeColor, dimensionPixelSize, shape, rect);
  }
  
  public int getInsetBottom() {
    return this.insets.bottom;
  }
  
  public int getInsetLeft() {
    return this.insets.left;
  }
  
  public int getInsetRight() {
    return this.insets.right;
  }
  
  public int getInsetTop() {
    return this.insets.top;
  }
  
  public void applyTo(@NonNull final TextView textView) {
    // Both drawables share the shape: background carries the fill and stroke, while mask only
    // gives the ripple its outline.
    final ShapedDrawable background = new ShapedDrawable();
    final ShapedDrawable mask = new ShapedDrawable();
    background.setShapeAppearanceModel(this.shapeModel);
    mask.setShapeAppearanceModel(this.shapeModel);
    background.setFillColor(this.textColor);
    background.setStroke(this.strokeWidth, this.strokeColor);
    textView.setTextColor(this.fillColor);
    // The ripple color is fillColor (the style's item text color) with its alpha set to 30 out of
    // 255, drawn over background and bounded by mask.
    final RippleDrawable ripple = new RippleDrawable(this.fillColor.withAlpha(30), background, mask);
    // The InsetDrawable shrinks the painted area by the stored insets; for example, insets (4, 2,
    // 4, 2) leave 4 pixels clear at the left and right and 2 at the top and bottom.
    ViewHelper.setBackground(textView, new InsetDrawable(ripple, this.insets.left, this.insets.top, this.insets.right, this.insets.bottom));
  }

    /**
     * Returns n2 - n characters taken from encodedStrings starting at index n, each XORed with n3;
     * the call (0, 56, 8633) gives a 56-character string.
     */
    private static String decryptString(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(CalendarItemStyle.encodedStrings[n + i] ^ n3);
        }
        return new String(array);
    }

    private static void initEncodedStrings() {
        CalendarItemStyle.encodedStrings = new short[] { 8698, 8664, 8663,
                        8663, 8662, 8653, 8601, 8666, 8651, 8668, 8664, 8653,
                        8668, 8601, 8664, 8601, 8698, 8664, 8661, 8668, 8663,
                        8669, 8664, 8651, 8688, 8653, 8668, 8660, 8682, 8653,
                        8640, 8661, 8668, 8601, 8654, 8656, 8653, 8657, 8601,
                        8664, 8601, 8650, 8653, 8640, 8661, 8668, 8683, 8668,
                        8650, 8688, 8669, 8601, 8662, 8671, 8601, 8585 };
    }

    static {
        initEncodedStrings();
    }
}
