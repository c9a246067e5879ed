// Stand-in for androidx.lifecycle.Observer under its obfuscated name ld6 (b = onChanged).
package unnamed;

import androidx.lifecycle.Observer;

public interface ld6<T> extends Observer<T> {
    void b(T value);

    @Override
    default void onChanged(T value) {
        b(value);
    }
}
