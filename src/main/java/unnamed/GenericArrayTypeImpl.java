/*
 * Represents a generic array type by its component Type, as reflection's GenericArrayType does.
 * equals accepts any GenericArrayType with an equal component, and hashCode uses only the
 * component, so the two agree. toString names the component and adds a two-character suffix taken
 * from the encoded table.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class GenericArrayTypeImpl implements GenericArrayType {
    private static short[] encodedChars = {29345, 29351};
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public GenericArrayTypeImpl(Type t) {
        this.componentType = t;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GenericArrayType)) {
            return false;
        }
        // componentType must be non-null, because equals and hashCode call methods on it.
        return this.componentType.equals(((GenericArrayType) obj).getGenericComponentType());
    }

    @Override
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public String toString() {
        Type genericComponentType = getGenericComponentType();
        StringBuilder sb = new StringBuilder();
        if (genericComponentType instanceof Class) {
            // A Class component prints through getName, for example java.lang.String, without
            // Class.toString's "class " prefix.
            sb.append(((Class) genericComponentType).getName());
        } else {
            sb.append(genericComponentType.toString());
        }
        sb.append(decodeChars(0, 2, 29434));
        return sb.toString();
    }

    public final Type componentType;
}
