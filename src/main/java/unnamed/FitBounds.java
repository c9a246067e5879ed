package unnamed;

/** A FitStrategy's result: the scales of the visible area and of the picture, and their fitted sizes. */
public class FitBounds {
    public final float widthScale;
    public final float heightScale;
    public final float visibleWidth;
    public final float visibleHeight;
    public final float imageWidth;
    public final float imageHeight;

    public FitBounds(float widthScale, float heightScale, float visibleWidth, float visibleHeight,
                     float imageWidth, float imageHeight) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
