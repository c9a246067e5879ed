package unnamed;

import androidx.cardview.widget.CardView;

@Keep2(Keep2.KeepTarget.CLASS)
@s00({
        @r00(type = CardView.class, attribute = "cardCornerRadius", method = "setRadius"),
        @r00(type = CardView.class, attribute = "cardMaxElevation", method = "setMaxCardElevation"),
        @r00(type = CardView.class, attribute = "cardPreventCornerOverlap", method = "setPreventCornerOverlap"),
        @r00(type = CardView.class, attribute = "cardUseCompatPadding", method = "setUseCompatPadding")
})
public class CardViewBindings {
    @k00(value = {"contentPadding"})
    public static void setContentPadding(CardView cardView, int padding) {
        // One value applies to all four sides.
        cardView.setContentPadding(padding, padding, padding, padding);
    }

    @k00(value = {"contentPaddingBottom"})
    public static void setContentPaddingBottom(CardView cardView, int paddingBottom) {
        // CardView sets content padding only as all four sides at once, so each single-side setter
        // reads the other three and writes them back. When several padding attributes are set, the
        // last call wins for shared sides.
        int paddingLeft = cardView.getContentPaddingLeft();
        int paddingTop = cardView.getContentPaddingTop();
        int paddingRight = cardView.getContentPaddingRight();
        cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @k00(value = {"contentPaddingLeft"})
    public static void setContentPaddingLeft(CardView cardView, int paddingLeft) {
        int paddingTop = cardView.getContentPaddingTop();
        int paddingRight = cardView.getContentPaddingRight();
        int paddingBottom = cardView.getContentPaddingBottom();
        cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @k00(value = {"contentPaddingRight"})
    public static void setContentPaddingRight(CardView cardView, int paddingRight) {
        int paddingLeft = cardView.getContentPaddingLeft();
        int paddingTop = cardView.getContentPaddingTop();
        int paddingBottom = cardView.getContentPaddingBottom();
        cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @k00(value = {"contentPaddingTop"})
    public static void setContentPaddingTop(CardView cardView, int paddingTop) {
        int paddingLeft = cardView.getContentPaddingLeft();
        int paddingRight = cardView.getContentPaddingRight();
        int paddingBottom = cardView.getContentPaddingBottom();
        cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

}
