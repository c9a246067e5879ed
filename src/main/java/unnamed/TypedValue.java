package unnamed;

/**
 * The type of a drawn shape, by its number.
 */
public final class TypedValue {
    public final int value;

    public TypedValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
