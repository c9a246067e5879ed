/*
 * Holds one value field that is empty (null), a success value, or a failure stored as
 * NotificationLite.error(tr). Every accessor therefore checks NotificationLite.isError before
 * treating the field as T. success and failure reject null arguments through NullChecks, and empty
 * hands out the shared EMPTY instance. equals and hashCode look only at the stored field.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 表示可能已失敗的值。
 */
public final class Outcome<T> {
    public final Object value;

    public Outcome(Object obj) {
        value = obj;
    }

    @NonNull
    public static <T> Outcome<T> empty() {
        // One instance serves every T because it holds null; the cast is unchecked.
        return (Outcome<T>) EMPTY;
    }

    public static final Outcome<Object> EMPTY = new Outcome<>(null);

    private static String decrypt(int offset, int size, int secret) {
        char[] str = new char[size - offset];
        for (int i = 0; i < size - offset; i++) {
            str[i] = (char) (encodedStrings[offset + i] ^ secret);
        }
        return new String(str);
    }


    /**
     * decrypt reads this array, which is assigned after EMPTY during static initialization.
     * decrypt must therefore not run from any static initializer placed above this line.
     */
    private static short[] encodedStrings = {5903, 5912, 5912, 5893, 5912, 5962, 5891, 5913, 5962, 5892, 5919, 5894, 5894, 9610, 9629, 9616, 9609, 9625, 9692, 9621, 9615, 9692, 9618, 9609, 9616, 9616, 24302, 24271, 24290, 24270, 24268, 24273, 24269, 24260, 24277, 24260, 24303, 24270, 24277, 24264, 24263, 24264, 24258, 24256, 24277, 24264, 24270, 24271, 24053, 19179, 19146, 19169, 19158, 19158, 19147, 19158, 19178, 19147, 19152, 19149, 19138, 19149, 19143, 19141, 19152, 19149, 19147, 19146, 19199, 16577, 16608, 16576, 16619, 16630, 16634, 16576, 16609, 16634, 16615, 16616, 16615, 16621, 16623, 16634, 16615, 16609, 16608, 16597};


    /**
     * 取例外
     */
    @Nullable
    public Throwable exceptionOrNull() {
        Object result = value;
        if (NotificationLite.isError(result)) {
            return NotificationLite.getError(result);
        }
        return null;
    }

    /**
     * 取值，失敗或為空時返回 null
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public T getOrNull() {
        // Empty and failed results both give null here; use isNull or isFailure to tell them
        // apart.
        if (value == null || NotificationLite.isError(value)) {
            return null;
        }
        return ((T) value);
    }

    /**
     * 構建成功結果
     */
    @NonNull
    public static <T> Outcome<T> success(@NonNull T value) {
        NullChecks.requireNonNull(value, decrypt(13, 26, 9724));
        return new Outcome<>(value);
    }

    /**
     * 構建失敗結果
     */
    @NonNull
    public static <T> Outcome<T> failure(@NonNull Throwable tr) {
        NullChecks.requireNonNull(tr, decrypt(0, 13, 5994));
        return new Outcome<>(NotificationLite.error(tr));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Outcome) {
            Outcome o = (Outcome) other;
            return Util2.areEqual(value, o.value);
        }
        return false;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isFailure() {
        return NotificationLite.isError(value);
    }

    public boolean isSuccess() {
        // True only when the field is neither null nor an error marker.
        return value != null && !NotificationLite.isError(value);
    }

    @Override
    public int hashCode() {
        // An empty result hashes to 0.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // An empty result, a failure and a success each get their own prefix, and the latter two
        // share the one-char suffix.
        if (value == null) {
            return decrypt(26, 48, 24225);
        }
        boolean failed = NotificationLite.isError(value);
        String suffix = decrypt(48, 49, 23976);
        if (failed) {
            return decrypt(49, 69, 19108) + NotificationLite.getError(value) + suffix;
        }
        return decrypt(69, 88, 16526) + value + suffix;
    }
}
