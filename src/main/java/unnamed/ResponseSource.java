package unnamed;

import java.util.HashMap;

/**
 * The type of a drawing record (its two-byte id): the image store container, an image store
 * entry, a shape.
 */
public final class ResponseSource {
    public static final HashMap<Integer, ResponseSource> TYPES = new HashMap<>();

    public final int value;

    public ResponseSource(int value) {
        this.value = value;
        TYPES.put(value, this);
    }

    public int getValue() {
        return value;
    }

    /** The known type with this id, or a new one for an id that is not. */
    public static ResponseSource getType(int value) {
        ResponseSource type = TYPES.get(value);
        return type != null ? type : new ResponseSource(value);
    }

    /** The image store container. */
    public static final ResponseSource DEFAULT = new ResponseSource(0xf001);
    /** An image store entry. */
    public static final ResponseSource STORE_ENTRY = new ResponseSource(0xf007);
    /** A shape: its type, its id and its flags. */
    public static final ResponseSource INT_PAIR = new ResponseSource(0xf00a);
}
