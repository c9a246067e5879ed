/*
 * Holds one float that starts at 0 and is read and changed through getValue and setValue.
 */
package unnamed;

public final class MutableFloat {
    public float value = 0.0f;

    public MutableFloat() {
    }

    public MutableFloat(float f) {
        setValue(f);
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float f) {
        this.value = f;
    }
}
