/*
 * Implements a card delegate that keeps all card state in a RoundRectShadowDrawable set as the
 * host's background. initialize creates that drawable and must run first, because every other
 * method reaches it by casting getBackground(). Setters for radius, elevation, max elevation and
 * shadow visibility write to the drawable and then call updatePadding, which copies the drawable's
 * shadow padding and rounded-up sizes back onto the host. releaseResources stores into a static
 * slot of the drawable class a helper that draws rounded rectangles from arcs and rectangles,
 * using this instance's cornerBounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.annotation.Nullable;

public class CardViewBaseImpl implements CardDelegate {

    /**
     * Scratch box for one corner arc, reset on every draw by the helper that releaseResources
     * installs; because that helper is stored statically, whichever instance installed it last
     * supplies this rectangle.
     */
    public final RectF cornerBounds = new RectF();

    @Override
    public void initialize(BackgroundHost cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        // Shadow visibility follows the host's visibility at creation. Padding is computed only
        // after setBackground, because updatePadding reads the drawable back from the host.
        RoundRectShadowDrawable background = createRoundRectDrawable(context, backgroundColor, radius, elevation, maxElevation);
        background.setShadowVisible(cardView.isVisible());
        cardView.setBackground(background);
        updatePadding(cardView);
    }

    @Override
    public void setBackgroundColor(BackgroundHost cardView, @Nullable ColorStateList color) {
        asRoundRect(cardView).setColor(color);
    }

    @Override
    public float getRadius(BackgroundHost cardView) {
        return asRoundRect(cardView).getRadius();
    }

    @Override
    public void setElevation(BackgroundHost cardView, float elevation) {
        asRoundRect(cardView).setElevation(elevation);
        updatePadding(cardView);
    }

    @Override
    public float getMinElevation(BackgroundHost cardView) {
        return asRoundRect(cardView).getMinElevation();
    }

    @Override
    public float getMaxElevation(BackgroundHost cardView) {
        return asRoundRect(cardView).getMaxElevation();
    }

    @Override
    public void setMaxElevation(BackgroundHost cardView, float elevation) {
        asRoundRect(cardView).setMaxElevation(elevation);
        updatePadding(cardView);
    }

    @Override
    public void updatePadding(BackgroundHost cardView) {
        // The drawable fills a fresh Rect with its shadow insets. setSize gets the radius and max
        // elevation rounded up, e.g. radius 2.3 and max elevation 6.0 give 3 and 6.
        Rect shadowPadding = new Rect();
        asRoundRect(cardView).getShadowPadding(shadowPadding);
        cardView.setSize((int) Math.ceil(getRadius(cardView)), (int) Math.ceil(getMaxElevation(cardView)));
        cardView.setPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }

    @Override
    public void setRadius(BackgroundHost cardView, float radius) {
        asRoundRect(cardView).setRadius(radius);
        updatePadding(cardView);
    }

    @Override
    public void initializeShadow(BackgroundHost cardView) {
        asRoundRect(cardView).setShadowVisible(cardView.isVisible());
        updatePadding(cardView);
    }

    @Override
    public float getElevation(BackgroundHost cardView) {
        return asRoundRect(cardView).getElevation();
    }

    @Override
    public float getShadowRadius(BackgroundHost cardView) {
        return asRoundRect(cardView).getShadowRadius();
    }

    @Override
    public ColorStateList getBackgroundColor(BackgroundHost cardView) {
        return asRoundRect(cardView).getColor();
    }

    public final RoundRectShadowDrawable createRoundRectDrawable(Context context, ColorStateList backgroundColor, float radius,
                                        float elevation, float maxElevation) {
        return new RoundRectShadowDrawable(context.getResources(), backgroundColor, radius, elevation, maxElevation);
    }

    /**
     * Throws ClassCastException if the background is some other drawable. A null background, as
     * before initialize, yields null, so the caller's next method call throws.
     */
    public final RoundRectShadowDrawable asRoundRect(BackgroundHost cardView) {
        return (RoundRectShadowDrawable) cardView.getBackground();
    }

    @Override
    public void refreshBackground(BackgroundHost card) {
        // no-op
    }

    // installs the shared helper that draws rounded rectangles with arcs and rects
    @Override
    public void releaseResources() {
        RoundRectShadowDrawable.roundRectHelper = new RoundRectShadowDrawable.RoundRectHelper() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
                // Trace for bounds 0,0,100,50 and radius 4: inner width 91, inner height 41, arc
                // box ±4.5. The origin moves to (4.5,4.5), then (95.5,4.5), (95.5,45.5) and
                // (4.5,45.5); each rotate turns the axis so the next translate runs along the next
                // edge.
                float twoRadius = cornerRadius * 2;
                float innerWidth = bounds.width() - twoRadius - 1;
                float innerHeight = bounds.height() - twoRadius - 1;
                // Radii below 1 skip the corners and the strips; only the center rectangle is
                // drawn, inset top and bottom by the radius.
                if (cornerRadius >= 1f) {
                    float roundedCornerRadius = cornerRadius + 0.5f;
                    cornerBounds.set(-roundedCornerRadius, -roundedCornerRadius,
                            roundedCornerRadius, roundedCornerRadius);
                    int saved = canvas.save();
                    canvas.translate(bounds.left + roundedCornerRadius,
                            bounds.top + roundedCornerRadius);
                    // A 90-degree sweep from 180 with useCenter true fills a pie slice in the
                    // upper-left quadrant. After each 90-degree rotation the same call covers the
                    // next corner clockwise.
                    canvas.drawArc(cornerBounds, 180, 90, true, paint);
                    canvas.translate(innerWidth, 0);
                    canvas.rotate(90);
                    canvas.drawArc(cornerBounds, 180, 90, true, paint);
                    canvas.translate(innerHeight, 0);
                    canvas.rotate(90);
                    canvas.drawArc(cornerBounds, 180, 90, true, paint);
                    canvas.translate(innerWidth, 0);
                    canvas.rotate(90);
                    canvas.drawArc(cornerBounds, 180, 90, true, paint);
                    canvas.restoreToCount(saved);
                    //draw top and bottom pieces
                    canvas.drawRect(bounds.left + roundedCornerRadius - 1f, bounds.top,
                            bounds.right - roundedCornerRadius + 1f, bounds.top + roundedCornerRadius,
                            paint);
                    // Like the top strip, this spans from 1 pixel inside the left arc to 1 pixel
                    // inside the right one, so arcs and strips overlap instead of leaving a seam.
                    canvas.drawRect(bounds.left + roundedCornerRadius - 1f,
                            bounds.bottom - roundedCornerRadius,
                            bounds.right - roundedCornerRadius + 1f, bounds.bottom, paint);
                }
                // center rect
                canvas.drawRect(bounds.left, bounds.top + cornerRadius, bounds.right,
                        bounds.bottom - cornerRadius, paint);
            }
        };
    }
}
