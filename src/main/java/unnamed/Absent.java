/*
 * Represents an empty Optional3. Every accessor that needs a value either throws, falls back to
 * the caller's alternative or returns null. The shared ABSENT instance is handed out by instance()
 * and restored by readResolve after deserialization, which lets equals compare by identity.
 * Message strings come from decodeString, which XORs each stored short in a range with a key.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class Absent<T> extends Optional3<T> {
    public static final Absent<Object> ABSENT = new Absent<>();
    private static final long serialVersionUID = 0L;

    /**
     * Builds end - start characters from encodedStrings[start..end), each XORed with key; the
     * ranges used here are 0-50, 50-111, 111-161 and 161-178.
     */
    private static String decodeString(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    private static short[] encodedStrings = {4816, 4847, 4843, 4854, 4848, 4849, 4862, 4851, 4785, 4856, 4858, 4843, 4791, 4790, 4799, 4860, 4862, 4849, 4849, 4848, 4843, 4799, 4861, 4858, 4799, 4860, 4862, 4851, 4851, 4858, 4859, 4799, 4848, 4849, 4799, 4862, 4849, 4799, 4862, 4861, 4844, 4858, 4849, 4843, 4799, 4841, 4862, 4851, 4842, 4858, 4165, 4163, 4181, 4112, 4223, 4160, 4164, 4185, 4191, 4190, 4177, 4188, 4126, 4191, 4162, 4222, 4165, 4188, 4188, 4120, 4121, 4112, 4185, 4190, 4163, 4164, 4181, 4177, 4180, 4112, 4191, 4182, 4112, 4177, 4112, 4195, 4165, 4160, 4160, 4188, 4185, 4181, 4162, 4112, 4164, 4184, 4177, 4164, 4112, 4162, 4181, 4164, 4165, 4162, 4190, 4163, 4112, 4190, 4165, 4188, 4188, 9047, 9041, 9031, 8962, 9069, 9042, 9046, 9035, 9037, 9036, 9027, 9038, 8972, 9037, 9040, 9068, 9047, 9038, 9038, 8970, 8971, 8962, 9035, 9036, 9041, 9046, 9031, 9027, 9030, 8962, 9037, 9028, 8962, 9069, 9042, 9046, 9035, 9037, 9036, 9027, 9038, 8972, 9037, 9040, 8970, 9036, 9047, 9038, 9038, 8971, 23645, 23650, 23654, 23675, 23677, 23676, 23667, 23678, 23612, 23667, 23664, 23649, 23671, 23676, 23654, 23610, 23611};

    /**
     * The unchecked cast holds because an absent value carries no T.
     */
    public static <T> Optional3<T> instance() {
        return (Optional3<T>) ABSENT;
    }

    /**
     * Keeps deserialization from producing a second object, which equals would treat as unequal to
     * ABSENT.
     */
    private Object readResolve() {
        return ABSENT;
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public T get() {
        // Always throws, since there is no value to return.
        throw new IllegalStateException(decodeString(0, 50, 4767));
    }

    @Override
    public T orElse(T defaultValue) {
        // orElse on an empty optional cannot return null, so the default must be non-null or
        // requireNonNull fails with the message.
        return NullChecks.requireNonNull(defaultValue, decodeString(111, 161, 8994));
    }

    @Override
    public Optional3<T> or(Optional3<? extends T> secondChoice) {
        // Returns the alternative itself after the null check.
        return (Optional3<T>) NullChecks.checkNotNull(secondChoice);
    }

    @Override
    public T orSupplier(Supplier2<? extends T> supplier) {
        // The supplier is called on every use, and its result must not be null.
        return NullChecks.requireNonNull(supplier.get(), decodeString(50, 111, 4144));
    }

    @Override
    @Nullable
    public T orNull() {
        return null;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        return object == this;
    }

    @Override
    public int hashCode() {
        // A fixed value, which is consistent with equals because equals only matches the same
        // object.
        return 2040732332;
    }

    @Override
    public String toString() {
        return decodeString(161, 178, 23570);
    }
}
