package unnamed;

import com.google.common.reflect.TypeToken;

import java.util.Set;

/**
 * A class seen as a type with its supertypes (Guava's TypeToken).
 */
public final class TypeHierarchy<T> {
    private final TypeToken<T> token;

    private TypeHierarchy(TypeToken<T> token) {
        this.token = token;
    }

    /** The type of the class. */
    public static <T> TypeHierarchy<T> of(Class<T> type) {
        return new TypeHierarchy<>(TypeToken.of(type));
    }

    /** The type, its superclasses and its interfaces. */
    public TypeSet getTypes() {
        return new TypeSet();
    }

    public final class TypeSet {
        /** The classes of those types. */
        public Set<Class<? super T>> rawTypes() {
            return token.getTypes().rawTypes();
        }
    }
}
