/*
 * Static int array helpers: createIntArray calls init with each index from 0 to size - 1 and
 * stores the unboxed result, and intArrayOf returns its varargs array as given.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;

public final class IntArraysKt {

	@SinceKotlin(version = "1.3")
	@InlineOnly
	@cp2
	public static final int[] createIntArray(int size, Function1<? super Integer, IntBox> init) {
	    Intrinsics.checkNotNullParameter(init, decodeChars(0, 4, 1456));
	    // A negative size throws NegativeArraySizeException here, before init is ever called.
	    int[] array2 = new int[size];
	    for (int i = 0; i < size; i++) {
		array2[i] = init.invoke(i).unbox();
	    }
	    return IntArrayBox.checkedArray(array2);
	}

	@SinceKotlin(version = "1.3")
	@InlineOnly
	@cp2
	public static final int[] intArrayOf(int... elements) {
	    Intrinsics.checkNotNullParameter(elements, decodeChars(4, 12, 2306));
	    return elements;
	}

	private static short[] encodedChars = { 1497, 1502, 1497, 1476, 2407, 2414, 2407, 2415, 2407, 2412, 2422,
		2417 };

	/**
	 * Char i of the result is encodedChars[start + i] XOR key, cast to char.
	 */
	private static String decodeChars(int start, int end, int key) {
	    char buffer[] = new char[end - start];
	    for (int i = 0; i < end - start; i++) {
		buffer[i] = (char) (encodedChars[start + i] ^ key);
	    }
	    return new String(buffer);
	}

}
