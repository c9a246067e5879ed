package unnamed;

public abstract class KeyHolder2<K, T> extends Observable2<T> {

    public final K key;

    /**
     * The key is fixed at construction and must not be null.
     */
    public KeyHolder2(@NonNull3 K key) {
        this.key = key;
    }

    @NonNull3
    public K getKey() {
        return key;
    }

}
