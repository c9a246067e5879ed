/*
 * Data-binding glue for CardView. The class-level @BindingMethods entries map four XML attributes
 * straight onto existing CardView setters. The static adapters handle the content-padding
 * attributes. CardView sets all four padding sides in one call, so each single-side adapter first
 * reads the other three current values and passes them back unchanged.
 */
package unnamed;

import androidx.cardview.widget.CardView;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@Keep2(Keep2.KeepTarget.CLASS)
@BindingMethods({
        // Each entry lets a binding expression on the named attribute call the listed setter
        // directly, with no adapter method.
        @BindingMethod(type = CardView.class, attribute = "cardCornerRadius", method = "setRadius"),
        @BindingMethod(type = CardView.class, attribute = "cardMaxElevation", method = "setMaxCardElevation"),
        @BindingMethod(type = CardView.class, attribute = "cardPreventCornerOverlap", method = "setPreventCornerOverlap"),
        @BindingMethod(type = CardView.class, attribute = "cardUseCompatPadding", method = "setUseCompatPadding")
})
public class CardViewBindings {
    // The same value is applied to left, top, right and bottom.
    @BindingAdapter(value = {"contentPadding"})
    public static void setContentPadding(CardView cardView, int padding) {
        cardView.setContentPadding(padding, padding, padding, padding);
    }

    // Left, top and right are read back first because setContentPadding replaces all four sides;
    // without them, the other sides would be overwritten.
    @BindingAdapter(value = {"contentPaddingBottom"})
    public static void setContentPaddingBottom(CardView cardView, int paddingBottom) {
        int paddingLeft = cardView.getContentPaddingLeft();
        int paddingTop = cardView.getContentPaddingTop();
        int paddingRight = cardView.getContentPaddingRight();
        cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    // Keeps the current top, right and bottom padding and replaces only the left.
    @BindingAdapter(value = {"contentPaddingLeft"})
    public static void setContentPaddingLeft(CardView cardView, int paddingLeft) {
        int paddingTop = cardView.getContentPaddingTop();
        int paddingRight = cardView.getContentPaddingRight();
        int paddingBottom = cardView.getContentPaddingBottom();
        cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    // Keeps the current left, top and bottom padding and replaces only the right.
    @BindingAdapter(value = {"contentPaddingRight"})
    public static void setContentPaddingRight(CardView cardView, int paddingRight) {
        int paddingLeft = cardView.getContentPaddingLeft();
        int paddingTop = cardView.getContentPaddingTop();
        int paddingBottom = cardView.getContentPaddingBottom();
        cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    // Keeps the current left, right and bottom padding and replaces only the top.
    @BindingAdapter(value = {"contentPaddingTop"})
    public static void setContentPaddingTop(CardView cardView, int paddingTop) {
        int paddingLeft = cardView.getContentPaddingLeft();
        int paddingRight = cardView.getContentPaddingRight();
        int paddingBottom = cardView.getContentPaddingBottom();
        cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

}
