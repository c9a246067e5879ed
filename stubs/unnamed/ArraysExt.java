/*
 * Stand-in for Kotlin's array extensions (kotlin.collections.ArraysKt) under the name ArraysExt
 * that the library files call: contains.
 */
package unnamed;

public final class ArraysExt {
    private ArraysExt() {
    }

    public static <T> boolean contains(T[] array, T element) {
        return kotlin.collections.ArraysKt.contains(array, element);
    }
}
