/*
 * Represents a Java wildcard type with at most one upper and one lower bound, usable wherever
 * java.lang.reflect.WildcardType is expected. A null upper bound is reported as Object and a null
 * lower bound as an empty array, so getUpperBounds always returns one element and getLowerBounds
 * zero or one. equals and hashCode work only on these derived arrays, never on the raw fields.
 * getTypeName picks one of three table-built strings depending on which bound is set, and toString
 * returns the same text.
 */
package unnamed;

import kotlin.jvm.internal.SourceDebugExtension;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nTypesJVM.kt\nKotlin\n*S Kotlin\n*F\n+ 1 TypesJVM.kt\nkotlin/reflect/WildcardTypeImpl\n+ 2 ArrayIntrinsics.kt\nkotlin/ArrayIntrinsicsKt\n*L\n1#1,230:1\n26#2:231\n*S KotlinDebug\n*F\n+ 1 TypesJVM.kt\nkotlin/reflect/WildcardTypeImpl\n*L\n163#1:231\n*E\n")
@ExperimentalMarker
public final class ReflectWildcardType implements WildcardType, NamedType {

    private static short[] encodedStrings = {-25459, -25454, -25407, -25401, -25406, -25385, -25408, -25454, -25802, -25815, -25748, -25743, -25731, -25748, -25753, -25747, -25734, -25815, -24754};

    /**
     * Builds a string of endIndex - startIndex chars by XOR-ing each short of encodedStrings from
     * startIndex onward with decodeKey; this class uses the slices 0–8, 8–18 and 18–19.
     */
    private static String decodeString(int startIndex, int endIndex, int decodeKey) {
        char[] outChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            // 解码
            outChars[i] = (char) (encodedStrings[startIndex + i] ^ decodeKey);
        }
        return new String(outChars);
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final ReflectWildcardType STAR_PROJECTION = new ReflectWildcardType(null, null);

    @Nullable
    public final Type upperBound;
    @Nullable
    public final Type lowerBound;

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final ReflectWildcardType getStarProjection() {
            return ReflectWildcardType.getStarProjection();
        }
    }

    public ReflectWildcardType(@Nullable Type upperBound, @Nullable Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    public final static ReflectWildcardType getStarProjection() {
        return STAR_PROJECTION;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares the derived arrays, so an upper bound of null and one of Object.class count as
        // equal.
        return other instanceof WildcardType &&
                Arrays.equals(getUpperBounds(), ((WildcardType) other).getUpperBounds()) &&
                Arrays.equals(getLowerBounds(), ((WildcardType) other).getLowerBounds());
    }

    @NotNull
    @Override
    public Type[] getLowerBounds() {
        return lowerBound == null ? new Type[0] : new Type[]{lowerBound};
    }

    @NotNull
    @Override
    public String getTypeName() {
        // The lower bound wins: when both are set, the upper bound is not shown.
        if (lowerBound != null) {
            return decodeString(0, 8, -25422) + TypeNames.typeName(lowerBound);
        }

        // An upper bound equal to Object falls through to the one-char form, the same text the
        // star projection gets.
        if (upperBound != null && !ObjectChecks.areEqual(upperBound, Object.class)) {
            return decodeString(8, 18, -25847) + TypeNames.typeName(upperBound);
        }

        return decodeString(18, 19, -24719);
    }


    @NotNull
    @Override
    public Type[] getUpperBounds() {
        return new Type[]{upperBound != null ? upperBound : Object.class};
    }

    @Override
    public int hashCode() {
        // Built from the same arrays that equals compares, so equal instances get equal hashes.
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    @NotNull
    @Override
    public String toString() {
        return getTypeName();
    }
}
