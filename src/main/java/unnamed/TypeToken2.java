package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * A type as a map key: two tokens are equal when their types are.
 */
public final class TypeToken2<T> {
    private final Type runtimeType;

    private TypeToken2(Type runtimeType) {
        this.runtimeType = Preconditions2.checkNotNull(runtimeType);
    }

    public static <T> TypeToken2<T> of(Class<T> type) {
        return new TypeToken2<>(type);
    }

    public Type getType() {
        return runtimeType;
    }

    /** This token, or IllegalArgumentException when its type names a type variable. */
    public TypeToken2<T> rejectTypeVariables() {
        Preconditions2.checkArgument(!hasTypeVariable(runtimeType),
                "%s contains a type variable and at least one of its parts is not an instance of a type", runtimeType);
        return this;
    }

    private static boolean hasTypeVariable(Type type) {
        if (type instanceof TypeVariable) {
            return true;
        }
        if (type instanceof GenericArrayType) {
            return hasTypeVariable(((GenericArrayType) type).getGenericComponentType());
        }
        if (type instanceof WildcardType) {
            WildcardType wildcard = (WildcardType) type;
            for (Type bound : wildcard.getUpperBounds()) {
                if (hasTypeVariable(bound)) {
                    return true;
                }
            }
            for (Type bound : wildcard.getLowerBounds()) {
                if (hasTypeVariable(bound)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            for (Type argument : parameterized.getActualTypeArguments()) {
                if (hasTypeVariable(argument)) {
                    return true;
                }
            }
            return parameterized.getOwnerType() != null && hasTypeVariable(parameterized.getOwnerType());
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeToken2 && runtimeType.equals(((TypeToken2<?>) o).runtimeType);
    }

    @Override
    public int hashCode() {
        return runtimeType.hashCode();
    }

    @Override
    public String toString() {
        return runtimeType.getTypeName();
    }
}
