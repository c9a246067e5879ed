package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import ru.lanrivo.common.R;

/**
 * A card's background before elevation was drawn by the platform: the rounded rectangle in the
 * card's colour, with a shadow around it fading from the shadow start to the end colour, its size
 * the elevation (capped at the maximum elevation, which sets the padding). The rounded rectangle
 * itself is drawn by roundRectHelper, which the card delegate installs (releaseResources).
 */
public class RoundRectShadowDrawable extends Drawable {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    public static RoundRectHelper roundRectHelper;

    private final int insetShadow;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint edgeShadowPaint;
    private final RectF cardBounds = new RectF();
    private final int shadowStartColor;
    private final int shadowEndColor;
    private float cornerRadius;
    private Path cornerShadowPath;
    private float shadowSize;
    private float rawShadowSize = -1;
    private float rawMaxShadowSize = -1;
    private ColorStateList background;
    private boolean dirty = true;
    private boolean addPaddingForCorners = true;

    public RoundRectShadowDrawable(Resources resources, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        shadowStartColor = resources.getColor(R.color.cardview_shadow_start_color);
        shadowEndColor = resources.getColor(R.color.cardview_shadow_end_color);
        insetShadow = resources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow);
        setBackground(backgroundColor);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        cornerRadius = (int) (radius + .5f);
        edgeShadowPaint = new Paint(cornerShadowPaint);
        edgeShadowPaint.setAntiAlias(false);
        setShadowSize(elevation, maxElevation);
    }

    private void setBackground(ColorStateList color) {
        background = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        paint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
    }

    /** Whether the padding also keeps the content clear of the rounded corners. */
    public void setShadowVisible(boolean addPaddingForCorners) {
        this.addPaddingForCorners = addPaddingForCorners;
        invalidateSelf();
    }

    private static int toEven(float value) {
        int i = (int) (value + .5f);
        return i % 2 == 1 ? i - 1 : i;
    }

    private void setShadowSize(float size, float maxSize) {
        if (size < 0f || maxSize < 0f) {
            throw new IllegalArgumentException("Invalid shadow size " + size + " / " + maxSize + ". Must be >= 0");
        }
        size = toEven(size);
        maxSize = toEven(maxSize);
        if (size > maxSize) {
            size = maxSize;
        }
        if (rawShadowSize == size && rawMaxShadowSize == maxSize) {
            return;
        }
        rawShadowSize = size;
        rawMaxShadowSize = maxSize;
        shadowSize = (int) (size * SHADOW_MULTIPLIER + insetShadow + .5f);
        dirty = true;
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        int vOffset = (int) Math.ceil(verticalPadding());
        int hOffset = (int) Math.ceil(horizontalPadding());
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    private float verticalPadding() {
        return (float) (rawMaxShadowSize * SHADOW_MULTIPLIER + (addPaddingForCorners ? (1 - COS_45) * cornerRadius : 0));
    }

    private float horizontalPadding() {
        return (float) (rawMaxShadowSize + (addPaddingForCorners ? (1 - COS_45) * cornerRadius : 0));
    }

    /** The padding the shadow (and the corners) take on each side. */
    public void getShadowPadding(Rect into) {
        getPadding(into);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        dirty = true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        int newColor = background.getColorForState(stateSet, background.getDefaultColor());
        if (paint.getColor() == newColor) {
            return false;
        }
        paint.setColor(newColor);
        dirty = true;
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        return background.isStateful() || super.isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        cornerShadowPaint.setAlpha(alpha);
        edgeShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            buildComponents(getBounds());
            dirty = false;
        }
        canvas.translate(0, rawShadowSize / 2);
        drawShadow(canvas);
        canvas.translate(0, -rawShadowSize / 2);
        roundRectHelper.drawRoundRect(canvas, cardBounds, cornerRadius, paint);
    }

    /** The four corner shadows and, between them, the edge shadows, each drawn from the top-left turned. */
    private void drawShadow(Canvas canvas) {
        float edgeShadowTop = -cornerRadius - shadowSize;
        float inset = cornerRadius + insetShadow + rawShadowSize / 2;
        boolean drawHorizontalEdges = cardBounds.width() - 2 * inset > 0;
        boolean drawVerticalEdges = cardBounds.height() - 2 * inset > 0;
        float[][] corners = {
                {cardBounds.left + inset, cardBounds.top + inset, 0f},
                {cardBounds.right - inset, cardBounds.bottom - inset, 180f},
                {cardBounds.left + inset, cardBounds.bottom - inset, 270f},
                {cardBounds.right - inset, cardBounds.top + inset, 90f}};
        for (int i = 0; i < corners.length; i++) {
            int saved = canvas.save();
            canvas.translate(corners[i][0], corners[i][1]);
            canvas.rotate(corners[i][2]);
            canvas.drawPath(cornerShadowPath, cornerShadowPaint);
            boolean horizontal = i < 2;
            if (horizontal ? drawHorizontalEdges : drawVerticalEdges) {
                float length = (horizontal ? cardBounds.width() : cardBounds.height()) - 2 * inset;
                canvas.drawRect(0, edgeShadowTop, length, -cornerRadius + (i == 1 ? shadowSize : 0), edgeShadowPaint);
            }
            canvas.restoreToCount(saved);
        }
    }

    private void buildShadowCorners() {
        RectF innerBounds = new RectF(-cornerRadius, -cornerRadius, cornerRadius, cornerRadius);
        RectF outerBounds = new RectF(innerBounds);
        outerBounds.inset(-shadowSize, -shadowSize);
        if (cornerShadowPath == null) {
            cornerShadowPath = new Path();
        } else {
            cornerShadowPath.reset();
        }
        cornerShadowPath.setFillType(Path.FillType.EVEN_ODD);
        cornerShadowPath.moveTo(-cornerRadius, 0);
        cornerShadowPath.rLineTo(-shadowSize, 0);
        cornerShadowPath.arcTo(outerBounds, 180f, 90f, false);
        cornerShadowPath.arcTo(innerBounds, 270f, -90f, false);
        cornerShadowPath.close();
        float startRatio = cornerRadius / (cornerRadius + shadowSize);
        cornerShadowPaint.setShader(new RadialGradient(0, 0, cornerRadius + shadowSize,
                new int[]{shadowStartColor, shadowStartColor, shadowEndColor}, new float[]{0f, startRatio, 1f},
                Shader.TileMode.CLAMP));
        edgeShadowPaint.setShader(new LinearGradient(0, -cornerRadius + shadowSize, 0, -cornerRadius - shadowSize,
                new int[]{shadowStartColor, shadowStartColor, shadowEndColor}, new float[]{0f, .5f, 1f},
                Shader.TileMode.CLAMP));
    }

    private void buildComponents(Rect bounds) {
        float verticalOffset = rawMaxShadowSize * SHADOW_MULTIPLIER;
        cardBounds.set(bounds.left + rawMaxShadowSize, bounds.top + verticalOffset,
                bounds.right - rawMaxShadowSize, bounds.bottom - verticalOffset);
        buildShadowCorners();
    }

    public float getRadius() {
        return cornerRadius;
    }

    public void setRadius(float radius) {
        if (radius < 0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        radius = (int) (radius + .5f);
        if (cornerRadius == radius) {
            return;
        }
        cornerRadius = radius;
        dirty = true;
        invalidateSelf();
    }

    public void setElevation(float elevation) {
        setShadowSize(elevation, rawMaxShadowSize);
    }

    public float getElevation() {
        return rawShadowSize;
    }

    public void setMaxElevation(float maxElevation) {
        setShadowSize(rawShadowSize, maxElevation);
    }

    public float getMaxElevation() {
        return rawMaxShadowSize;
    }

    /** The narrowest the card can be and still show its corners and shadow. */
    public float getMinElevation() {
        float content = 2 * Math.max(rawMaxShadowSize, cornerRadius + insetShadow + rawMaxShadowSize / 2);
        return content + (rawMaxShadowSize + insetShadow) * 2;
    }

    /** The lowest the card can be and still show its corners and shadow. */
    public float getShadowRadius() {
        float content = 2 * Math.max(rawMaxShadowSize, cornerRadius + insetShadow + rawMaxShadowSize * SHADOW_MULTIPLIER / 2);
        return content + (rawMaxShadowSize * SHADOW_MULTIPLIER + insetShadow) * 2;
    }

    public void setColor(ColorStateList color) {
        setBackground(color);
        invalidateSelf();
    }

    public ColorStateList getColor() {
        return background;
    }

    /** Draws the card's rounded rectangle. */
    public interface RoundRectHelper {
        void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }
}
