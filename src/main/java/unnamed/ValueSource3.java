/*
 * Describes a source fed entry strings by readEntry, which may throw IOException, and read back
 * through getValue.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

@Beta
@Annotation2
public interface ValueSource3<T> {
  T getValue();

  @CanIgnoreReturnValue
  boolean readEntry(String entry) throws IOException;
}
