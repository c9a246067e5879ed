package unnamed;

import com.google.common.reflect.TypeToken;

import java.util.Set;

/**
 * A class seen as a type with its supertypes (Guava's TypeToken under its obfuscated name).
 */
public final class tc9<T> {
    private final TypeToken<T> token;

    private tc9(TypeToken<T> token) {
        this.token = token;
    }

    /** of(type). */
    public static <T> tc9<T> T(Class<T> type) {
        return new tc9<>(TypeToken.of(type));
    }

    /** getTypes(): the type, its superclasses and its interfaces. */
    public TypeSet D() {
        return new TypeSet();
    }

    public final class TypeSet {
        /** rawTypes(): the classes of those types. */
        public Set<Class<? super T>> G0() {
            return token.getTypes().rawTypes();
        }
    }
}
