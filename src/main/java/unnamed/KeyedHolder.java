package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Base class holding a key.
 *
 * @param <K> The unique key type
 * @param <T> the expected value type
 */
public abstract class KeyedHolder<K, T> extends AbstractFlowable<T> {

  public final K key;

  /**
   * The key is fixed at construction and declared non-null.
   */
  public KeyedHolder(@NotNull K key) {
    this.key = key;
  }

  @NotNull
  public K getKey() {
    return key;
  }
}
