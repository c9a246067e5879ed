/*
 * Error that carries a message together with the throwable it wraps as its cause.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class WrapperError extends Error {
    public WrapperError(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}
