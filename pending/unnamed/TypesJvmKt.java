/*
 * Converts Kotlin KType values into java.lang.reflect.Type objects and turns reflect types into
 * readable names. javaTypeOf first reuses a Java type the KType already carries; otherwise
 * createJavaType resolves the classifier. A type parameter becomes a TypeParameterImpl, and a
 * class becomes its raw or wrapper class, or a parameterized or generic array type when it has
 * arguments. createParameterizedType and toTypeProjectionType call back into createJavaType for
 * each argument, so nested arguments resolve recursively. typeToString prints array classes by
 * walking their component types with ComponentTypeFunction.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ExperimentalStdlibApi;
import kotlin.NoWhenBranchMatchedException;
import kotlin.SinceKotlin;
import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.SequencesKt__SequencesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nTypesJVM.kt\nKotlin\n*S Kotlin\n*F\n+ 1 TypesJVM.kt\nkotlin/reflect/TypesJVMKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,230:1\n1#2:231\n1549#3:232\n1620#3,3:233\n1549#3:236\n1620#3,3:237\n1549#3:240\n1620#3,3:241\n*S KotlinDebug\n*F\n+ 1 TypesJVM.kt\nkotlin/reflect/TypesJVMKt\n*L\n69#1:232\n69#1:233,3\n71#1:236\n71#1:237,3\n77#1:240\n77#1:241,3\n*E\n")
public final class TypesJvmKt {

    /**
     * Each message is rebuilt by XORing the shorts from offset up to limit with code. The ranges
     * used in this class are 0-50, 50-79, 79-85, 85-87 and 87-137, and they do not overlap.
     */
    private static short[] encodedChars = {7163, 7167, 7140, 7164, 7161, 7166, 7102, 7121, 7138, 7138, 7153, 7145, 7088, 7165, 7141, 7139, 7140, 7088, 7160, 7153, 7142, 7157, 7088, 7157, 7144, 7153, 7155, 7140, 7164, 7145, 7088, 7167, 7166, 7157, 7088, 7140, 7145, 7136, 7157, 7088, 7153, 7138, 7159, 7141, 7165, 7157, 7166, 7140, 7082, 7088, 5158, 5149, 5120, 5126, 5123, 5123, 5148, 5121, 5127, 5142, 5143, 5203, 5127, 5130, 5123, 5142, 5203, 5136, 5151, 5138, 5120, 5120, 5146, 5141, 5146, 5142, 5121, 5193, 5203, 8113, 8185, 8165, 8164, 8190, 8115, 3270, 3264, 9518, 9567, 9589, 9589, 9589, 9589, 9589, 9589, 9589, 9589, 9532, 9523, 9589, 9597, 9505, 9516, 9509, 9520, 9595, 9532, 9510, 9492, 9511, 9511, 1395, 9589, 9589, 9589, 9512, 9589, 9520, 9529, 9510, 9520, 9589, 9505, 9516, 9509, 9520, 9595, 9531, 9524, 9528, 9520, 9567, 9589, 9589, 9589, 9589, 9512}; private static String decrypt(int offset, int limit, int code) { char[] ret = new char[limit - offset]; for(int i = 0; i < (limit - offset); i++) ret[i] = (char)(encodedChars[offset + i] ^ code); return new String(ret); }
    /**
     * Forwards both arguments unchanged to the static createJavaType.
     */
    public static final Type toJavaType(KType createJavaType, boolean mutable) { return createJavaType(createJavaType, mutable); }

    /**
     * Same result as typeToString, so an array prints as its innermost class name followed by one
     * suffix per dimension.
     */
    public static final String typeName(Type typeName) {
        return typeToString(typeName);
    }

    /**
     * The classifier decides the path. A type parameter returns at once. Anything that is neither
     * a type parameter nor a KClassInfo throws UnsupportedOperationException with the type
     * appended. For classes, mutable chooses between the wrapper class and the plain Java class.
     */
    @ExperimentalStdlibApi
    public static final Type createJavaType(KType kType, boolean mutable) {
        KClassifier k = kType.K();
        if (k instanceof TypeParameter) {
            return new TypeParameterImpl((TypeParameter)k);
        }
        if (!(k instanceof KClassInfo))
            throw new UnsupportedOperationException(decrypt(50, 79, 5235) + kType);

        KClassInfo klass = (KClassInfo) k;
        Type result;
        if (mutable) result = ReflectionUtilKt.toWrapperClass(klass);
        else result = ReflectionUtilKt.getJavaClass(klass);
        List<KTypeProjection> list = kType.i0();
        // A class with no arguments is returned as is. A non-array class with arguments becomes a
        // ParameterizedType.
        if(list.isEmpty()) return result;
        if(!((Class<?>)result).isArray()) return createParameterizedType((Class<?>)result, list);
        // Arrays of primitives, such as int[], have no generic element, so the array class itself
        // is the answer.
        if(((Class<?>)result).getComponentType().isPrimitive()) return result;
        // Array types must yield a single projection here; a null result throws
        // IllegalArgumentException with the type appended.
        KTypeProjection kTypeProjection = CollectionUtils2.singleOrNull(list);
        if(kTypeProjection == null) {
            throw new IllegalArgumentException(decrypt(0, 50, 7056) + kType);
        }
        KVariance projectionKind = kTypeProjection.a();
        KType projectionType = kTypeProjection.b();
        // A null variance skips the switch, so the raw array class is returned.
        if (projectionKind != null) {
            switch (projectionKind) {
                case b:
                    break;
                case a:
                case c:
                    Intrinsics.m(projectionType);
                    // The element is resolved with mutable forced to false through the defaults
                    // helper, which recurses again for nested arrays such as
                    // Array<Array<List<String>>>.
                    Type elementType = createJavaTypeWithDefaults$default(projectionType, false, 1, null);
                    // Arrays of plain classes stay the array class itself
                    if (!(elementType instanceof Class)) {
                        result = new GenericArrayTypeImpl(elementType);
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return result;
    }

    /**
     * Bit 0 of n2 marks mutable as omitted. With n2 = 1 the passed mutable is ignored and false is
     * used; with n2 = 0 it is kept. object is not read.
     */
    public static Type createJavaTypeWithDefaults$default(KType kType, boolean mutable, int n2, Object object) {
        return createJavaType(kType, (n2 & 0x1) == 0 ? mutable : false);
    }

    /**
     * Builds the ParameterizedType for a class and its arguments, and picks the owner by how the
     * class is nested. A top-level class gets no owner and a static nested class gets its bare
     * declaring class. An inner class gets a declaring class that is itself parameterized, built
     * recursively from the trailing arguments. Each argument is converted by toTypeProjectionType.
     */
    @ExperimentalStdlibApi
    public static final Type createParameterizedType(Class<?> $this$createParameterizedType, List<KTypeProjection> arguments) {
        Type ownerType;
        Class<?> declaringClass = $this$createParameterizedType.getDeclaringClass();
        if (declaringClass == null) {
            List<KTypeProjection> list = arguments;
            Collection collection = new ArrayList(CollectionsKt__IterablesKt.Y(list, 10));
            for (KTypeProjection item : list) {
                collection.add(TypesJvmKt.toTypeProjectionType(item));
            }
            ownerType = new ParameterizedTypeImpl($this$createParameterizedType, null, (List)collection);
        } else if (Modifier.isStatic($this$createParameterizedType.getModifiers())) {
            List<KTypeProjection> list = arguments;
            Collection collection = new ArrayList(CollectionsKt__IterablesKt.Y(list, 10));
            for (KTypeProjection item : list) {
                collection.add(TypesJvmKt.toTypeProjectionType(item));
            }
            ownerType = new ParameterizedTypeImpl($this$createParameterizedType, declaringClass, (List)collection);
        } else {
            // The first n arguments belong to the inner class, where n is its own type-parameter
            // count, and the rest belong to its declaring class. For Outer<A>.Inner<B> with
            // arguments [B, A], Inner takes [B] and the recursive call builds Outer<A>. With fewer
            // than n arguments, subList throws IndexOutOfBoundsException.
            Type enclosingType = TypesJvmKt.createParameterizedType(declaringClass, arguments.subList($this$createParameterizedType.getTypeParameters().length, arguments.size()));
            List list = arguments.subList(0, $this$createParameterizedType.getTypeParameters().length);
            Collection collection = new ArrayList(CollectionsKt__IterablesKt.Y(list, 10));
            for (Object item : list) {
                collection.add(TypesJvmKt.toTypeProjectionType((KTypeProjection)item));
            }
            ownerType = new ParameterizedTypeImpl($this$createParameterizedType, enclosingType, (List)collection);
        }
        return ownerType;
    }

    /**
     * The argument is null-checked first. A Java type cached on a KTypeWithJavaType wins; if it is
     * absent or null, the type is built by createJavaType with mutable false.
     */
    @NotNull
    public static final Type javaTypeOf(@NotNull KType kType) {
        Intrinsics.checkNotNullParameter(kType, decrypt(79, 85, 8077));
        if (kType instanceof KTypeWithJavaType) {
            Type type = ((KTypeWithJavaType) kType).getJavaType();
            if (type != null) {
                return type;
            }
        }
        return createJavaTypeWithDefaults$default(kType, false, 1, null);
    }

    /**
     * Maps one projection to a reflect type argument. A null variance gives the shared
     * star-projection wildcard. a gives the resolved type itself. b puts it in the second
     * ReflectWildcardType constructor slot and c in the first. Every argument here is resolved
     * with mutable true, unlike array elements in createJavaType.
     */
    public static final Type toTypeProjectionType(KTypeProjection $this$toTypeProjectionType) {
        Type type;
        KVariance variance = $this$toTypeProjectionType.h();
        if (variance == null) {
            type = ReflectWildcardType.Companion.getStarProjection();
        } else {
            KType kType = $this$toTypeProjectionType.g();
            Intrinsics.m(kType);
            switch (variance) {
                case b: {
                    Type Type2 = createJavaType(kType, true);
                    type = new ReflectWildcardType(null, Type2);
                    break;
                }
                case a: {
                    type = createJavaType(kType, true);
                    break;
                }
                case c: {
                    Type Type3 = createJavaType(kType, true);
                    type = new ReflectWildcardType(Type3, null);
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return type;
    }

    @SinceKotlin(version="1.4")
    @InlineOnly
    @ExperimentalStdlibApi
    public static void ignoreKType(KType kType) {
    }

    @ExperimentalStdlibApi
    public static void ignoreTypeProjection(KTypeProjection $this$ignoreTypeProjection) {
    }

    /**
     * Only Class values get special handling. An array class is named from its innermost component
     * plus suffixes, any other class by getName, and the name is null-checked before it is
     * returned.
     */
    public static final String typeToString(Type type) {
        String name;
        if (type instanceof Class) {
            if (((Class)type).isArray()) {
                // The sequence starts at the array class itself and follows getComponentType until
                // it returns null. For int[][] it holds int[][], int[] and int. The last element
                // gives the name, and the suffix is repeated once per element except the last.
                Sequence componentTypes = SequencesKt__SequencesKt.n(type, ComponentTypeFunction.instance);
                // The sequence is consumed twice, once for the innermost class and once for the
                // element count.
                name = ((Class) SequencesKt.f1(componentTypes)).getName() + StringsKt.h2(decrypt(85, 87, 3229), SequencesKt.g0(componentTypes) - 1);
            } else {
                name = ((Class)type).getName();
            }
            Intrinsics.checkNotNullExpressionValue(name, decrypt(87, 137, 9557));
        } else {
            // Any other Type implementation supplies its own toString text.
            name = type.toString();
        }
        return name;
    }
}
