/*
 * Walks a boolean array from the front, one element per nextBoolean call, with index as the cursor
 * that hasNext and nextBoolean share.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.BooleanIterator;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class BooleanArrayIterator extends BooleanIterator {

	private static short[] encodedChars = {4404, 4391, 4391, 4404, 4396};

	/**
	 * Builds a string by XORing each stored code in [beginIndex, endIndex) with key; the result
	 * serves as the parameter name given to the null check.
	 */
	private static String decodeString(int beginIndex, int endIndex, int key) {
		char[] chars = new char[endIndex - beginIndex];
		for (int i = 0; i < endIndex - beginIndex; i++) {
			chars[i] = (char) (encodedChars[beginIndex + i] ^ key);
		}
		return new String(chars);
	}

	public int index;

	@NotNull
	public final boolean[] array;

	public BooleanArrayIterator(@NotNull boolean[] array) {
		Intrinsics.checkNotNullParameter(array, decodeString(0, 5, 4437));
		this.array = array;
	}

	@Override
	public boolean hasNext() {
		return this.index < this.array.length;
	}

	@Override
	public boolean nextBoolean() {
		try {
			boolean[] values = this.array;
			int i = this.index;
			this.index = i + 1;
			return values[i];
		} catch (ArrayIndexOutOfBoundsException e) {
			// Undoes the increment made before the failed read, so index stays at array.length and
			// hasNext keeps returning false.
			this.index--;
			throw new NoSuchElementException(e.getMessage());
		}
	}
}
