/*
 * Unchecked exception that only passes a message, possibly null, to RuntimeException.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

/** Application-specific unchecked exception. */
public final class AppRuntimeException extends RuntimeException {
	public AppRuntimeException(@Nullable String message) {
		super(message);
	}
}
