/*
 * Holds one eagerly created instance and a system property value read once, when the class is
 * initialized.
 */
package unnamed;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SystemInfo {
	@NotNull
	public static final SystemInfo INSTANCE;

	private static short[] encodedChars = new short[]{
		1754, 1759, 1752, 1747, 1688, 1733, 1747, 1734, 1751, 1732, 1751, 1730, 1753, 1732
	};
	// Decodes an XOR-masked string from encodedChars.
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];

		for(int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encodedChars[start + offset] ^ key);
		}

		return new String(chars);
	}

	@NotNull
	@JvmField
	public static final String systemProperty;

	static {
		SystemInfo systemInfo = new SystemInfo();
		INSTANCE = systemInfo;
		// encodedChars is declared above this block, so it is already filled when decode runs
		// here; the key is the 14-character slice 0–14.
		String property = System.getProperty(decode(0,14,1718));
		// An unset property throws here, which makes class initialization fail, so SystemInfo
		// cannot be used.
		Intrinsics.checkNotNull(property);
		systemProperty = property;
	}
}
