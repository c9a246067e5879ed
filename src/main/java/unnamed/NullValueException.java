/*
 * A NullPointerException subtype that can be created with or without a message.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(@Nullable String s) {
        super(s);
    }
}
