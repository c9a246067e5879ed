/*
 * Groups two marker annotations that are kept in class files but not visible at runtime, each
 * allowed on methods, constructors and parameters. The public constructor always throws.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Holder for marker annotations; not instantiable. */
public final class Annotations {
	private static short[] encoded = new short[]{5107, 5057, 5067, 5084, 5073, 5010, 5057, 5082, 5085, 5063, 5086, 5078, 5010, 5084, 5085, 5062, 5010, 5072, 5079, 5010, 5083, 5084, 5057, 5062, 5075, 5084, 5062, 5083, 5075, 5062, 5079, 5078};

	/**
	 * Builds a string of end - start chars by XORing each entry of encoded, from start up to end,
	 * with key. start must not exceed end, and end must stay within the array.
	 */
	private static String decode(int start, int end, final int key) {
		final char[] chars = new char[end - start];

		for (int index = 0;
			 index < end - start;
			 index++) {
			chars[index] = (char) (encoded[start + index] ^ key);
		}
		return new String(chars);
	}
	public Annotations() {
		// Always throws AssertionError, with a message built from all 32 entries of encoded.
		throw new AssertionError(decode(0, 32, 5042));
	}

	/**
	 * CLASS retention writes the marker into class files but does not expose it through runtime
	 * reflection.
	 */
	@Retention(RetentionPolicy.CLASS)
	@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PARAMETER})
	public @interface PrimaryMarker {}

	@Retention(RetentionPolicy.CLASS)
	@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PARAMETER})
	public @interface SecondaryMarker {}
}
