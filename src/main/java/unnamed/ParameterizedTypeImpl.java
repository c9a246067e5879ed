/*
 * Implements ParameterizedType as a plain holder of type arguments, owner type and raw type, with
 * value equality. equals and hashCode both cover all three fields and treat two nulls as equal, so
 * equal instances hash alike. getActualTypeArguments returns the stored array itself, so a
 * caller's changes to it also change equality and the hash.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    public final Type[] typeArguments;
    public final Type ownerType;
    public final Type rawType;

    public ParameterizedTypeImpl(Type[] typeArguments, Type ownerType, Type rawType) {
        this.typeArguments = typeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            // Any failed check breaks out of this block and returns false. Two null argument
            // arrays count as equal under Arrays.equals. The block ends in true only when both raw
            // types are null.
            mismatch:
            {
                ParameterizedTypeImpl that = (ParameterizedTypeImpl) other;
                if (Arrays.equals(this.typeArguments, that.typeArguments)) {
                    Type owner = this.ownerType;
                    if (owner != null) {
                        if (!owner.equals(that.ownerType)) {
                            break mismatch;
                        }
                    } else if (that.ownerType != null) {
                        break mismatch;
                    }

                    Type raw = this.rawType;
                    Type otherRaw = that.rawType;
                    if (raw != null) {
                        return raw.equals(otherRaw);
                    }

                    if (otherRaw == null) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        Type[] arguments = this.typeArguments;
        int hash;
        if (arguments != null) {
            hash = Arrays.hashCode(arguments);
        } else {
            hash = 0;
        }

        // Computes (args * 31 + owner) * 31 + raw, with 0 for each null part; if every part is
        // null the hash is 0.
        int result = hash * 31;
        Type owner = this.ownerType;
        hash = 0;
        if (owner != null) {
            hash = owner.hashCode();
        }

        result = (result + hash) * 31;
        Type raw = this.rawType;
        if (raw != null) {
            hash = raw.hashCode();
        } else {
            hash = 0;
        }

        return result + hash;
    }
}
