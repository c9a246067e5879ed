package unnamed;

public abstract class KeyHolder2<K, T> extends Buffers<T> {

    public final K key;

    /**
     * The key is fixed at construction and must not be null.
     */
    public KeyHolder2(@NeverNull K key) {
        this.key = key;
    }

    @NeverNull
    public K getKey() {
        return key;
    }

}
