package unnamed;

import java.util.Random;

/**
 * Each thread gets a new Random the first time it calls get.
 */
public final class RandomThreadLocal extends ThreadLocal<Random> {

  @Override
  public @NotNull Random initialValue() {
    return new Random();
  }

}
