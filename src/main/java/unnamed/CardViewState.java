/*
 * Holds a card's corner radius, tag object and background drawable, defaulting to 0, null and
 * null, with plain getters and setters. Every constructor that takes a radius chains through the
 * radius-only one and then sets the remaining fields it receives, so any field left out keeps its
 * default.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class CardViewState {
    public float radius = 0.0F;
    public Object tag = null;
    public Drawable background = null;

    public CardViewState() {
        // Empty
    }

    public CardViewState(float radius) {
        this.radius = radius;
    }

    public CardViewState(float radius, Drawable background) {
        this(radius);
        this.background = background;
    }

    public CardViewState(float radius, Object tag) {
        this(radius);
        this.tag = tag;
    }

    public CardViewState(float radius, Drawable background, Object tag) {
        this(radius);
        this.background = background;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public Drawable getBackground() {
        return background;
    }

    public float getRadius() {
        return radius;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
