/*
 * Platform hooks that choose behavior by a runtime SDK level: a thread-local random source from
 * level 34 upward, and lookup of named groups on a java.util.regex Matcher. The nested SdkVersion
 * reads the level once, by reflection, at class load. When the level cannot be read,
 * ifVersionIsAtLeast treats every requirement as met.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.IntRange;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;
import kotlin.text.MatchGroup;
import org.jetbrains.annotations.NotNull;

public class RegexMatchAdapter extends SuppressingThrowableStrategy {

	private static short[] encodedChars = {6895, 6883, 6902, 6881, 6890, 6864, 6887, 6897, 6903, 6894, 6902, 6600, 6599, 6603, 6595, 6220, 6208, 6229, 6210, 6217, 6212, 6227, 6159, 6214, 6227, 6222, 6228, 6225, 6153, 6223, 6208, 6220, 6212, 6152, 6497, 6486, 6471, 6465, 6490, 6486, 6469, 6490, 6493, 6484, 6419, 6484, 6465, 6492, 6470, 6467, 6464, 6419, 6481, 6474, 6419, 6493, 6482, 6494, 6486, 6419, 6490, 6464, 6419, 6493, 6492, 6471, 6419, 6464, 6470, 6467, 6467, 6492, 6465, 6471, 6486, 6487, 6419, 6492, 6493, 6419, 6471, 6491, 6490, 6464, 6419, 6467, 6495, 6482, 6471, 6485, 6492, 6465, 6494, 6429};

	private static String decodeString(int beginIndex, int endIndex, int key) {
		char[] chars = new char[endIndex - beginIndex];
		for (int i = 0; i < endIndex - beginIndex; i++) {
			chars[i] = (char) (encodedChars[beginIndex + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * A null SDK_INT counts as meeting any level, so the newer path is taken wherever the field
	 * could not be read.
	 */
	private final boolean ifVersionIsAtLeast(int requiredVersion) {
		Integer i = RegexMatchAdapter.SdkVersion.SDK_INT;
		return i == null || i.intValue() >= requiredVersion;
	}

	@SourceDebugExtension("SMAP\nJDK8PlatformImplementations.kt\nKotlin\n*S Kotlin\n*F\n+ 1 JDK8PlatformImplementations.kt\nkotlin/internal/jdk8/JDK8PlatformImplementations$ReflectSdkVersion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,61:1\n1#2:62\n*E\n")
	public static final class SdkVersion {

		private static short[] encodedChars = {12049, 12062, 12052, 12034, 12063, 12057, 12052, 12126, 12063, 12035, 12126, 12082, 12037, 12057, 12060, 12052, 12116, 12070, 12085, 12066, 12067, 12089, 12095, 12094, 10248, 10271, 10256, 10244, 10258, 10261, 10255};

		private static String decodeString(int beginIndex, int endIndex, int key) {
			char[] chars = new char[endIndex - beginIndex];
			for (int i = 0; i < endIndex - beginIndex; i++) {
				chars[i] = (char) (encodedChars[beginIndex + i] ^ key);
			}
			return new String(chars);
		}

		/**
		 * Null when the class or field is missing, when the value is not an Integer, or when it is
		 * zero or negative.
		 */
		@Nullable
		@JvmField
		public static final Integer SDK_INT;
		@NotNull
		public static final RegexMatchAdapter.SdkVersion INSTANCE = new RegexMatchAdapter.SdkVersion();

		// Reads a static Integer field reflectively; only positive values are kept.
		static {
			Integer i = null;
			// Any failure, including a missing class or field, is caught and leaves i null.
			try {
				Object value = Class.forName(decodeString(0, 24, 12144)).getField(decodeString(24, 31, 10331)).get(null);
				// get(null) reads a static field; a value that is not an Integer is dropped
				// instead of cast.
				if (!(value instanceof Integer)) {
					value = null;
				}
				i = (Integer) value;
			} catch (Throwable throwable) {
			}

			Integer integer = i;
			SDK_INT = integer != null && integer.intValue() > 0 ? i : null;
		}
	}

	@Override
	@NotNull
	public Random defaultPlatformRandom() {
		// For example SDK_INT 33 falls back to the superclass default, while 34 or null uses
		// PlatformThreadLocalRandom.
		return ifVersionIsAtLeast(34) ? new PlatformThreadLocalRandom() : super.defaultPlatformRandom();
	}

	@Override
	@Nullable
	public MatchGroup getMatchResultNamedGroup(@NotNull MatchResult result, @NotNull String name) {
		Intrinsics.checkNotNullParameter(result, decodeString(0, 11, 6786));
		Intrinsics.checkNotNullParameter(name, decodeString(11, 15, 6566));
		// Only a Matcher can look groups up by name, so any other MatchResult is rejected with
		// UnsupportedOperationException.
		Matcher matchResult = result instanceof Matcher ? (Matcher) result : null;
		if (matchResult == null) {
			throw new UnsupportedOperationException(decodeString(34, 94, 6451));
		}

		// Matcher ends are exclusive and IntRange ends inclusive, hence the minus one; a group
		// from 4 to 7 gives the range 4..6.
		IntRange range = new IntRange(matchResult.start(name), matchResult.end(name) - 1);
		// A named group that took no part in the match starts at -1, so null is returned; a name
		// the pattern lacks makes start(name) throw IllegalArgumentException.
		if (range.getStart().intValue() >= 0) {
			String group = matchResult.group(name);
			Intrinsics.checkNotNullExpressionValue(group, decodeString(15, 34, 6177));
			return new MatchGroup(group, range);
		}
		return null;
	}
}
