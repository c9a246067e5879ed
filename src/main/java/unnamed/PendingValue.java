package unnamed;

import androidx.annotation.Nullable;

/** Holds a value that may be updated. */
public final class PendingValue {

  /**
   * pending and value are separate fields; reset clears both together.
   */
  public boolean pending;
  @Nullable public MediaChunk value;

  /** Resets the holder, discarding any currently held value. */
  public void reset() {
    pending = false;
    value = null;
  }
}
