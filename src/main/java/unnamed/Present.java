/*
 * Optional3 holder that always has a value: every accessor returns the stored reference, and each
 * or overload checks its argument for null but never returns it. Equality compares the stored
 * references with equals, hashCode offsets the reference's hash by a fixed constant, and toString
 * places the reference between two decoded strings.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class Present<T> extends Optional3<T> {

    private static final long serialVersionUID = 0;

    public final T reference;

    public Present(T reference) {
        this.reference = reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return reference;
    }

    @Override
    public T or(T defaultValue) {
        // The fallback must still be non-null, and the check uses a decoded message, even though
        // the stored reference is what gets returned.
        NullChecks.requireNonNull(defaultValue, decodeChars(0, 50, 305));
        return reference;
    }

    @Override
    public Optional3<T> or(Optional3<? extends T> secondChoice) {
        NullChecks.checkNotNull(secondChoice);
        // Returns this object itself, never secondChoice.
        return this;
    }

    @Override
    public T or(Supplier2<? extends T> supplier) {
        NullChecks.checkNotNull(supplier);
        return reference;
    }

    @Override
    public T orNull() {
        return reference;
    }


    private static short[] encodedChars = {324, 322, 340, 273, 382, 321, 325, 344, 350, 351, 336, 349, 287, 350, 323, 383, 324, 349, 349, 281, 280, 273, 344, 351, 322, 325, 340, 336, 341, 273, 350, 343, 273, 382, 321, 325, 344, 350, 351, 336, 349, 287, 350, 323, 281, 351, 324, 349, 349, 280, 17095, 17144, 17148, 17121, 17127, 17126, 17129, 17124, 17062, 17127, 17134, 17056, 17010};

    private static String decodeChars(int start, int end, int key) {
        final char[] ret = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            ret[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(ret);}


    @Override
    public boolean equals(@Nullable Object object) {
        if (object instanceof Present) {
            Present<?> other = (Present<?>) object;
            // Compares the stored references with equals; any object that is not a Present,
            // including null, gives false.
            return reference.equals(other.reference);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adding a fixed constant makes a Present's hash differ from its reference's own hash.
        return reference.hashCode() + 0x598df91c;
    }

    @Override
    public String toString() {
        return decodeChars(50, 62, 17032) + reference + decodeChars(62, 63, 16987);
    }
}
