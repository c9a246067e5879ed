/*
 * Observable2 subclass that carries a key fixed at construction and returns it from getKey.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class KeyHolder2<K, T> extends Observable2<T> {

    public final K key;

    public KeyHolder2(@NonNull K key) {
        this.key = key;
    }

    @NonNull
    public K getKey() {
        return key;
    }

}
