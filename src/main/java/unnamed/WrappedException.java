/*
 * Unchecked exception that carries a required message and the underlying cause.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class WrappedException extends RuntimeException {

  public WrappedException(@NonNull String message, @NonNull Throwable cause) {
    super(message, cause);
  }
}
