/*
 * Base for buffers holding a fixed-size float array plus scale, offset and cursor state, with
 * subclasses filling values from one entry of type T in apply.
 */
package unnamed;

public abstract class AbstractBuffer<T> {

    public final float[] values;

    public float scaleX = 1f;

    public float scaleY = 1f;

    public int offsetX = 0;

    public int offsetY = 0;

    public int cursor = 0;

    public AbstractBuffer(int length) {
        this.values = new float[length];
    }

    /**
     * Negative offsets are clamped to 0, so offsets set through these setters never go below zero.
     */
    public void setOffsetX(int offsetX) {
        if (offsetX < 0) {
            offsetX = 0;
        }
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        if (offsetY < 0) {
            offsetY = 0;
        }
        this.offsetY = offsetY;
    }

    public void resetCursor() {
        cursor = 0;
    }

    public int capacity() {
        return values.length;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public abstract void apply(T entry);
}
