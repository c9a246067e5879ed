package unnamed;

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
  public KeyedHolder(@NonNull2 K key) {
    this.key = key;
  }

  @NonNull2
  public K getKey() {
    return key;
  }
}
