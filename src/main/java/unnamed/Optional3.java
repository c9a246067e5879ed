package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * The Optional2 that Present and Absent extend: the members they name otherwise
 * (orElse, orSupplier, or over Optional3) and the rest of Optional2 worked out from isPresent/get.
 */
public abstract class Optional3<T> extends Optional2<T> {
    private static final long serialVersionUID = 0;

    public abstract Optional3<T> or(Optional3<? extends T> secondChoice);

    @Override
    @SuppressWarnings("unchecked")
    public Optional2<T> or(Optional2<? extends T> secondChoice) {
        NullChecks.checkNotNull(secondChoice);
        return isPresent() ? this : (Optional2<T>) secondChoice;
    }

    @Override
    public T or(T defaultValue) {
        return orElse(defaultValue);
    }

    public T orElse(T defaultValue) {
        NullChecks.checkNotNull(defaultValue);
        return isPresent() ? get() : defaultValue;
    }

    @Override
    public T or(Supplier2<? extends T> supplier) {
        return orSupplier(supplier);
    }

    public T orSupplier(Supplier2<? extends T> supplier) {
        NullChecks.checkNotNull(supplier);
        return isPresent() ? get() : NullChecks.checkNotNull(supplier.get());
    }

    @Override
    public Set<T> asSet() {
        return isPresent() ? Collections.singleton(get()) : Collections.<T>emptySet();
    }

    @Override
    public <V> Optional2<V> transform(Converter<? super T, V> function) {
        NullChecks.checkNotNull(function);
        return isPresent() ? Optional2.of(function.apply(get())) : Optional2.<V>absent();
    }
}
