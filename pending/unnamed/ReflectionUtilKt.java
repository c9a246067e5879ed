/*
 * Converts between Java Class objects and the tl4 type: g01.k() gives the Class behind a tl4, and
 * qk7.d builds a tl4 from a Class. Every argument, and most results, pass through Kotlin
 * Intrinsics checks. Each check's message is text produced by decode from the shared encoded
 * table. toWrapperClass and toPrimitiveClass choose a counterpart class by switching on the hash
 * of the class name and then comparing the full name. Three methods have empty bodies and only
 * carry annotations.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectionUtilKt {
    /**
     * Shared table of XOR-masked character codes. Each message is a contiguous slice read with its
     * own key, so moving or resizing entries shifts every slice after them and breaks each decode
     * call that indexes past the change.
     */
    private static short[]
        encoded=
        {   7386, 7314, 7310, 7311, 7317, 7384, 3567, 3571, 3570, 3560, 3515, 3578, 3560, 3515,
            3569, 3578, 3565, 3578, 3509, 3575, 3578, 3573, 3580, 3509, 3578, 3573, 3573, 3572, 3567, 3578, 11709, 3572,
            3567, 3578, 3567, 3570, 3572, 3573, 3506, 3509, 3578, 3573, 3573, 3572, 3567, 3578, 3567, 3570, 3572, 3573,
            3535, 3554, 3563, 3582, 3507, 3506, 9647, 9652, 9645, 9645, 9697, 9634, 9632, 9647, 9647, 9646, 9653, 9697,
            9635, 9636, 9697, 9634, 9632, 9650, 9653, 9697, 9653, 9646, 9697, 9647, 9646, 9647, 9708, 9647, 9652, 9645,
            9645, 9697, 9653, 9656, 9649, 9636, 9697, 9642, 9646, 9653, 9645, 9640, 9647, 9711, 9651, 9636, 9639, 9645,
            9636, 9634, 9653, 9711, 9610, 9602, 9645, 9632, 9650, 9650, 9725, 9646, 9652, 9653, 9697, 9621, 9697, 9646,
            9639, 9697, 9642, 9646, 9653, 9645, 9640, 9647, 9711, 9643, 9655, 9644, 9711, 9611, 9655, 9644, 9602, 9645,
            9632, 9650, 9650, 9612, 9632, 9649, 9649, 9640, 9647, 9638, 9610, 9653, 9711, 9725, 9638, 9636, 9653, 9708,
            9632, 9647, 9647, 9646, 9653, 9632, 9653, 9640, 9646, 9647, 9602, 9645, 9632, 9650, 9650, 9727, 9727, 4469,
            4413, 4385, 4384, 4410, 4471, 2418, 2414, 2415, 2421, 2342, 2407, 2421, 2342, 2412, 2407, 2416, 2407, 2344,
            2410, 2407, 2408, 2401, 2344, 2371, 2408, 2419, 2411, 2362, 2371, 2360, 2351, 2344, 2402, 2403, 2405, 2410,
            2407, 2420, 2415, 2408, 2401, 2373, 2410, 2407, 2421, 2421, 1140, 1084, 1056, 1057, 1083, 1142, 6350, 6357,
            6348, 6348, 6272, 6339, 6337, 6350, 6350, 6351, 6356, 6272, 6338, 6341, 6272, 6339, 6337, 6355, 6356, 6272,
            6356, 6351, 6272, 6350, 6351, 6350, 6285, 6350, 6357, 6348, 6348, 6272, 6356, 6361, 6352, 6341, 6272, 6346,
            6337, 6358, 6337, 6286, 6348, 6337, 6350, 6343, 6286, 6371, 6348, 6337, 6355, 6355, 6300, 6388, 6272, 6351,
            6342, 6272, 6347, 6351, 6356, 6348, 6345, 6350, 6286, 6346, 6358, 6349, 6286, 6378, 6358, 6349, 6371, 6348,
            6337, 6355, 6355, 6381, 6337, 6352, 6352, 6345, 6350, 6343, 6379, 6356, 6286, 6300, 6343, 6341, 6356, 6285,
            6346, 6337, 6358, 6337, 6302, 6302, 9913, 9969, 9965, 9964, 9974, 9915, 1029, 1054, 1031, 1031, 1099, 1032,
            1034, 1029, 1029, 1028, 1055, 1099, 1033, 1038, 1099, 1032, 1034, 1048, 1055, 1099, 1055, 1028, 1099, 1029,
            1028, 1029, 1094, 1029, 1054, 1031, 1031, 1099, 1055, 1042, 1051, 1038, 1099, 1025, 1034, 1053, 1034, 1093,
            1031, 1034, 1029, 1036, 1093, 1064, 1031, 1034, 1048, 1048, 1111, 1087, 1099, 1028, 1037, 1099, 1024, 1028,
            1055, 1031, 1026, 1029, 1093, 1025, 1053, 1030, 1093, 1057, 1053, 1030, 1064, 1031, 1034, 1048, 1048, 1062,
            1034, 1051, 1051, 1026, 1029, 1036, 1056, 1055, 1093, 1111, 1036, 1038, 1055, 1094, 1025, 1034, 1053, 1034,
            1064, 1031, 1034, 1048, 1048, 1109, 1109, 1547, 1603, 1631, 1630, 1604, 1545, 3507, 3496, 3505, 3505, 3581,
            3518, 3516, 3507, 3507, 3506, 3497, 3581, 3519, 3512, 3581, 3518, 3516, 3502, 3497, 3581, 3497, 3506, 3581,
            3507, 3506, 3507, 3568, 3507, 3496, 3505, 3505, 3581, 3497, 3492, 3501, 3512, 3581, 3511, 3516, 3499, 3516,
            3571, 3505, 3516, 3507, 3514, 3571, 3486, 3505, 3516, 3502, 3502, 3553, 3465, 3581, 3506, 3515, 3581, 3510,
            3506, 3497, 3505, 3508, 3507, 3571, 3511, 3499, 3504, 3571, 3479, 3499, 3504, 3486, 3505, 3516, 3502, 3502,
            3472, 3516, 3501, 3501, 3508, 3507, 3514, 3478, 3497, 3571, 3553, 3514, 3512, 3497, 3568, 3511, 3516, 3499,
            3516, 3474, 3519, 3511, 3512, 3518, 3497, 3465, 3492, 3501, 3512, 3555, 3555, 4721, 4714, 4717, 4720, 4726,
            3894, 3900, 3903, 3889, 3876, 6147, 6158, 6158, 6157, 6148, 6144, 6159, 6562, 6587, 6589, 6576, 7128, 7131,
            7130, 7123, 5355, 5344, 5353, 5370, 6987, 6992, 7005, 6988, 35, 36, 62, 1115, 1104, 1098, 1117, 1107, 1114,
            3548, 3476, 3464, 3465, 3475, 3550, 9280, 9307, 9282, 9282, 9230, 9293, 9295, 9280, 9280, 9281, 9306, 9230,
            9292, 9291, 9230, 9293, 9295, 9309, 9306, 9230, 9306, 9281, 9230, 9280, 9281, 9280, 9219, 9280, 9307, 9282,
            9282, 9230, 9306, 9303, 9310, 9291, 9230, 9284, 9295, 9304, 9295, 9216, 9282, 9295, 9280, 9289, 9216, 9325,
            9282, 9295, 9309, 9309, 9234, 9338, 9230, 9281, 9288, 9230, 9285, 9281, 9306, 9282, 9287, 9280, 9216, 9284,
            9304, 9283, 9216, 9316, 9304, 9283, 9325, 9282, 9295, 9309, 9309, 9315, 9295, 9310, 9310, 9287, 9280, 9289,
            9317, 9306, 9216, 9234, 9289, 9291, 9306, 9219, 9284, 9295, 9304, 9295, 9342, 9308, 9287, 9283, 9287, 9306,
            9287, 9304, 9291, 9338, 9303, 9310, 9291, 9232, 9232, 5452, 5447, 5456, 5447, 5384, 5450, 5447, 5448, 5441,
            5384, 5474, 5449, 5459, 5444, 5450, 5443, 3281, 3290, 3277, 3290, 3221, 3287, 3290, 3285, 3292, 3221, 3309,
            3284, 3282, 3295, 5699, 5704, 5727, 5704, 5639, 5701, 5704, 5703, 5710, 5639, 5733, 5702, 5703, 5710, 7373,
            7366, 7377, 7366, 7305, 7371, 7366, 7369, 7360, 7305, 7397, 7390, 7379, 7362, 317, 310, 289, 310, 377, 315,
            310, 313, 304, 377, 277, 312, 312, 315, 306, 310, 313, 809, 802, 821, 802, 877, 815, 802, 813, 804, 877,
            768, 811, 802, 817, 802, 800, 823, 806, 817, 3024, 3035, 3020, 3035, 2964, 3030, 3035, 3028, 3037, 2964,
            3049, 3026, 3029, 3016, 3022, 6724, 6735, 6744, 6735, 6656, 6722, 6735, 6720, 6729, 6656, 6760, 6722, 6721,
            6735, 6746, 6671, 6660, 6675, 6660, 6731, 6665, 6660, 6667, 6658, 6731, 6700, 6667, 6673, 6656, 6658, 6656,
            6679, 9188, 9132, 9136, 9137, 9131, 9190, 8726, 8798, 8770, 8771, 8793, 8724, 5948, 5927, 5950, 5950, 6002,
            5937, 5939, 5948, 5948, 5949, 5926, 6002, 5936, 5943, 6002, 5937, 5939, 5921, 5926, 6002, 5926, 5949, 6002,
            5948, 5949, 5948, 6015, 5948, 5927, 5950, 5950, 6002, 5926, 5931, 5922, 5943, 6002, 5944, 5939, 5924, 5939,
            6012, 5950, 5939, 5948, 5941, 6012, 5905, 5950, 5939, 5921, 5921, 5998, 5945, 5949, 5926, 5950, 5947, 5948,
            6012, 5920, 5943, 5940, 5950, 5943, 5937, 5926, 6012, 5913, 5905, 5950, 5939, 5921, 5921, 5998, 5894, 6002,
            5949, 5940, 6002, 5945, 5949, 5926, 5950, 5947, 5948, 6012, 5944, 5924, 5951, 6012, 5912, 5924, 5951, 5905,
            5950, 5939, 5921, 5921, 5919, 5939, 5922, 5922, 5947, 5948, 5941, 5913, 5926, 6012, 5998, 5941, 5943, 5926,
            6015, 5944, 5939, 5924, 5939, 5905, 5950, 5939, 5921, 5921, 5996, 5996, 5996, 2501, 2445, 2449, 2448, 2442,
            2503, 9234
};


    /**
     * Builds a string of length second − first, where character i is encoded[first + i] XOR key.
     * For example, decode(0, 6, 7398) reads entries 0 to 5 and yields six characters. If second is
     * less than first, the array allocation throws NegativeArraySizeException. If second exceeds
     * the table length, the loop throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int first, int second, int key)
    {
      char[] result = new char[second-first];
      // The cast to char keeps only the low 16 bits of the XOR result.
      for(int i=0;i<second-first;i++)
        result[i] = (char) (encoded[first+i]^key);
      return new String(result);
    }
    @by5
    public static final <T extends Annotation> tl4<? extends T> annotationClass(@by5 T annotation) {
        // checkNotNullParameter throws NullPointerException with the decoded text when annotation
        // is null, before annotationType() can be reached.
        Intrinsics.checkNotNullParameter(annotation, decode(0, 6, 7398));
        Class annotationType = annotation.annotationType();
        Intrinsics.checkNotNullExpressionValue(annotationType, decode(6, 56, 3483));
        tl4 kClass = getKotlinClass(annotationType);
        // Guards the value returned through qk7.d, so a null from it surfaces here with its own
        // decoded message.
        Intrinsics.checkNotNull(kClass, decode(56, 175, 9665));
        return kClass;
    }

    /**
     * getDeclaringClass is used instead of getClass, so an enum constant with its own body, which
     * is an anonymous subclass, still yields the enum type itself.
     */
    public static final <E extends Enum<E>> Class<E> enumDeclaringClass(Enum<E> enumValue) {
        Intrinsics.checkNotNullParameter(enumValue, decode(175, 181, 4425));
        Class<E> declaringClass = enumValue.getDeclaringClass();
        Intrinsics.checkNotNullExpressionValue(declaringClass, decode(181, 222, 2310));
        return declaringClass;
    }

    @SinceKotlin(
            version = "1.7"
    )
    @InlineOnly
    public static void touchEnum(Enum enumValue) {
    }

    @bl4(
            name = "getJavaClass"
    )
    @by5
    public static final <T> Class<T> getJavaClass(@by5 tl4<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, decode(222, 228, 1096));
        Class javaClass = ((g01)kClass).k();
        Intrinsics.checkNotNull(javaClass, decode(228, 326, 6304));
        return javaClass;
    }

    @by5
    public static final <T> Class<T> javaClassOf(@by5 T value) {
        Intrinsics.checkNotNullParameter(value, decode(326, 332, 9861));
        Class javaClass = value.getClass();
        Intrinsics.checkNotNull(javaClass, decode(332, 435, 1131));
        return javaClass;
    }

    /**
     * The body is empty, so a call has no runtime effect.
     */
    public static void touchKClass(tl4 kClass) {
    }

    @by5
    public static final <T> Class<T> toWrapperClass(@by5 tl4<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, decode(435, 441, 1591));
        Class javaClass = ((g01)kClass).k();
        if (!javaClass.isPrimitive()) {
            Intrinsics.checkNotNull(javaClass, decode(441, 549, 3549));
            return javaClass;
        } else {
            String name = javaClass.getName();
            Class wrapper;
            // map the primitive type name to its boxed class
            switch(name.hashCode()) {
                case -1325958191:
                    if (name.equals(decode(585, 591, 1087))) {
                        wrapper = Double.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                case 104431:
                    if (name.equals(decode(582, 585, 74))) {
                        wrapper = Integer.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                case 3039496:
                    if (name.equals(decode(578, 582, 6953))) {
                        wrapper = Byte.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                case 3052374:
                    if (name.equals(decode(574, 578, 5256))) {
                        wrapper = Character.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                case 3327612:
                    if (name.equals(decode(570, 574, 7092))) {
                        wrapper = Long.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                case 3625364:
                    if (name.equals(decode(566, 570, 6612))) {
                        wrapper = Void.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                case 64711720:
                    if (name.equals(decode(559, 566, 6241))) {
                        wrapper = Boolean.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                case 97526364:
                    if (name.equals(decode(554, 559, 3920))) {
                        wrapper = Float.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                case 109413500:
                    if (name.equals(decode(549, 554, 4610))) {
                        wrapper = Short.class;
                    } else {
                        wrapper = javaClass;
                    }
                    break;
                default:
                    wrapper = javaClass;
            }

            Class javaObjectType = wrapper;
            // Uses the same decoded message as the non-primitive branch, so both exits report a
            // null result identically.
            Intrinsics.checkNotNull(javaObjectType, decode(441, 549, 3549));
            return javaObjectType;
        }
    }

    @cz5
    public static final <T> Class<T> toPrimitiveClass(@by5 tl4<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, decode(591, 597, 3552));
        Class javaClass = ((g01)kClass).k();
        Object primitive;
        if (javaClass.isPrimitive()) {
            Intrinsics.checkNotNull(javaClass, decode(597, 708, 9262));
            primitive = javaClass;
        } else {
            String name = javaClass.getName();
            // map the boxed class name to its primitive type, null for anything else
            switch(name.hashCode()) {
                case -2056817302:
                    if (name.equals(decode(832, 849, 6757))) {
                        primitive = Integer.TYPE;
                        break;
                    }

                    return null;
                case -527879800:
                    if (name.equals(decode(817, 832, 6702))) {
                        primitive = Float.TYPE;
                        break;
                    }

                    return null;
                case -515992664:
                    if (name.equals(decode(802, 817, 3002))) {
                        primitive = Short.TYPE;
                        break;
                    }

                    return null;
                case 155276373:
                    if (name.equals(decode(783, 802, 835))) {
                        primitive = Character.TYPE;
                        break;
                    }

                    return null;
                case 344809556:
                    if (name.equals(decode(766, 783, 343))) {
                        primitive = Boolean.TYPE;
                        break;
                    }

                    return null;
                case 398507100:
                    if (name.equals(decode(752, 766, 7335))) {
                        primitive = Byte.TYPE;
                        break;
                    }

                    return null;
                case 398795216:
                    if (name.equals(decode(738, 752, 5673))) {
                        primitive = Long.TYPE;
                        break;
                    }

                    return null;
                case 399092968:
                    if (name.equals(decode(724, 738, 3259))) {
                        primitive = Void.TYPE;
                        break;
                    }

                    return null;
                case 761287205:
                    if (name.equals(decode(708, 724, 5414))) {
                        primitive = Double.TYPE;
                        break;
                    }

                    return null;
                default:
                    return null;
            }
        }

        // primitive holds a Class on every path that reaches this line, because each non-matching
        // path has already returned.
        Class javaPrimitiveType = (Class)primitive;
        return javaPrimitiveType;
    }

    @bl4(
            name = "getKotlinClass"
    )
    @by5
    public static final <T> tl4<T> getKotlinClass(@by5 Class<T> javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, decode(849, 855, 9176));
        return qk7.d(javaClass);
    }

    @bl4(
            name = "getRuntimeClassOfKClassInstance"
    )
    @by5
    public static final <T> Class<tl4<T>> getRuntimeClassOfKClassInstance(@by5 tl4<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, decode(855, 861, 8746));
        Class runtimeClass = kClass.getClass();
        Intrinsics.checkNotNull(runtimeClass, decode(861, 987, 5970));
        return runtimeClass;
    }

    @gy1(
            level = iy1.b,
            message = "Use 'java' property to get Java class corresponding to this Kotlin class or cast this instance to Any if you really want to get the runtime Java class of this implementation of KClass.",
            replaceWith = @yn7(
                    expression = "(this as Any).javaClass",
                    imports = {}
            )
    )
    public static void deprecatedJavaClass(tl4 kClass) {
    }

    /**
     * Checks the array's runtime component type against Object, not the static element type
     * declared at the call site.
     */
    public static final boolean isObjectArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, decode(987, 993, 2553));
        Intrinsics.reifiedOperationMarker(4, decode(993, 994, 9286));
        return Object.class.isAssignableFrom(array.getClass().getComponentType());
    }
}
