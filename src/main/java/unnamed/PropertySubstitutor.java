/*
 * Helpers for reading configuration values. substVars expands ${name} placeholders from system
 * properties and then from a Properties object, and the to* methods turn trimmed strings into
 * booleans, sizes and ints, returning the caller's default on bad input. instantiate loads a class
 * by name, checks it against a required type and creates an instance, falling back to a given
 * object; instantiateFromProperty and configureFromUrl both build on it. The Class fields are
 * filled on first use and then reused, and log texts come from decode slices of encodedStrings and
 * go to DebugLog.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;

public class PropertySubstitutor {
	/**
	 * Each decoded text is a slice chosen by start index, end index and mask at the call site, so
	 * adding or removing entries shifts every later slice.
	 */
	private static short[] encodedStrings = {6017, 6050, 6055, 6115, 6060, 6067, 6071, 6058, 6060, 6061, 6115, 6069, 6050, 6063, 6070, 6054, 6115, 6040, 3775, 3788, 501, 451, 465, 386, 460, 461, 470, 386, 451, 462, 462, 461, 469, 455, 454, 386, 470, 461, 386, 464, 455, 451, 454, 386, 465, 475, 465, 470, 455, 463, 386, 466, 464, 461, 466, 455, 464, 470, 475, 386, 384, 1148, 1136, 1792, 1907, 4975, 4878, 4876, 7090, 7088, 7167, 7154, 7162, 7157, 7155, 7140, 7088, 7161, 7139, 7088, 7166, 7167, 7140, 7088, 7153, 7139, 7139, 7161, 7159, 7166, 7153, 7154, 7164, 7157, 7088, 7140, 7167, 7088, 7153, 7088, 7090, 2636, 2638, 2584, 2575, 2588, 2567, 2575, 2572, 2562, 2571, 2624, 4189, 4193, 4204, 4137, 4202, 4197, 4200, 4218, 4218, 4137, 4139, 7011, 7009, 6966, 6944, 6962, 7009, 6957, 6958, 6944, 6949, 6948, 6949, 7009, 6947, 6968, 7009, 2493, 1557, 1640, 1599, 1568, 1581, 1594, 1581, 1577, 1595, 1640, 1575, 1578, 1570, 1581, 1579, 1596, 1640, 1575, 1582, 1640, 1596, 1585, 1592, 1581, 1640, 1408, 7951, 7949, 8026, 8012, 8030, 7949, 8001, 8002, 8012, 8009, 8008, 8009, 7949, 8015, 8020, 7949, 8054, 4611, 4655, 4661, 4652, 4644, 4704, 4654, 4655, 4660, 4704, 4649, 4654, 4659, 4660, 4641, 4654, 4660, 4649, 4641, 4660, 4645, 4704, 4643, 4652, 4641, 4659, 4659, 4704, 4635, 91, 119, 109, 116, 124, 56, 118, 119, 108, 56, 126, 113, 118, 124, 56, 110, 121, 116, 109, 125, 56, 126, 119, 106, 56, 115, 125, 97, 56, 4352, 4438, 4419, 4418, 2952, 2965, 2944, 3017, 2950, 2967, 2950, 2948, 2959, 2946, 3017, 2955, 2952, 2944, 3027, 2957, 3017, 2975, 2954, 2955, 3017, 2979, 2984, 2986, 2980, 2952, 2953, 2945, 2958, 2944, 2962, 2965, 2950, 2963, 2952, 2965, 2153, 2123, 2140, 2143, 2140, 2123, 2123, 2140, 2141, 2073, 2138, 2134, 2135, 2143, 2128, 2142, 2124, 2123, 2136, 2125, 2134, 2123, 2073, 2138, 2133, 2136, 2122, 2122, 2051, 2073, 5381, 5400, 5389, 5444, 5387, 5402, 5387, 5385, 5378, 5391, 5444, 5382, 5381, 5389, 5470, 5376, 5444, 5401, 5402, 5379, 5444, 5417, 5381, 5380, 5388, 5379, 5389, 5407, 5400, 5387, 5406, 5381, 5400, 6523, 6487, 6477, 6484, 6492, 6424, 6486, 6487, 6476, 6424, 6481, 6486, 6475, 6476, 6489, 6486, 6476, 6481, 6489, 6476, 6493, 6424, 6491, 6487, 6486, 6494, 6481, 6495, 6477, 6474, 6489, 6476, 6487, 6474, 6424, 6499, 4371, 4448, 7782, 7780, 7724, 7717, 7735, 7780, 7722, 7723, 7780, 7719, 7720, 7723, 7735, 7725, 7722, 7715, 7780, 7718, 7734, 7717, 7719, 7713, 7786, 7780, 7691, 7732, 7713, 7722, 7725, 7722, 7715, 7780, 7718, 7734, 7717, 7719, 7713, 7780, 7717, 7728, 7780, 7732, 7723, 7735, 7725, 7728, 7725, 7723, 7722, 7780, 5089, 5095, 5088, 5104, 356, 355, 366, 369, 359, 2665, 2656, 8793, 8790, 6498, 6503, 4305, 7340, 7377, 7320, 7298, 7377, 7327, 7326, 7301, 7377, 7320, 7327, 7377, 7297, 7299, 7326, 7297, 7316, 7299, 7377, 7320, 7327, 7301, 7377, 7319, 7326, 7299, 7324, 7391, 7129, 7076, 7146, 7147, 7152, 7076, 7149, 7146, 7076, 7137, 7164, 7156, 7137, 7143, 7152, 7137, 7136, 7076, 7138, 7147, 7158, 7145, 7141, 7152, 7082, 6767, 9762, 9823, 9750, 9740, 9823, 9745, 9744, 9739, 9823, 9750, 9745, 9823, 9743, 9741, 9744, 9743, 9754, 9741, 9823, 9750, 9745, 9739, 9823, 9753, 9744, 9741, 9746, 9809, 9986, 9997, 9984, 10002, 10002, 10049, 10042, 500, 482, 484, 483, 504, 506, 439, 507, 498, 481, 498, 507, 439, 500, 507, 502, 484, 484, 439, 460, 7226, 7201, 7224, 7224, 7740, 7719, 7684, 7725, 7742, 7725, 7716, 7794, 7723, 7716, 7721, 7739, 7739, 7797, 7699, 1809, 4491, 4545, 4547, 4568, 4492, 4586, 7777, 7786, 7805, 7786, 7717, 7783, 7786, 7781, 7788, 7717, 7768, 7807, 7801, 7778, 7781, 7788, 2842, 2823, 2834, 2907, 2836, 2821, 2836, 2838, 2845, 2832, 2907, 2841, 2842, 2834, 2881, 2847, 2907, 2873, 2832, 2819, 2832, 2841, 5396, 5391, 5420, 5381, 5398, 5381, 5388, 8000, 7985, 7997, 8049, 8056, 8043, 8056, 8049, 7997, 8006, 5210, 5159, 5220, 5224, 5225, 5233, 5218, 5237, 5236, 5230, 5224, 5225, 5159, 5217, 5222, 5230, 5227, 5218, 5219, 5161, 4933, 4920, 4987, 4985, 4982, 4982, 4983, 4972, 4920, 4986, 4989, 4920, 4977, 4982, 4971, 4972, 4985, 4982, 4972, 4977, 4985, 4972, 4989, 4988, 4920, 4988, 4973, 4989, 4920, 4972, 4983, 4920, 4985, 4987, 4987, 4989, 4971, 4971, 4920, 4970, 4989, 4971, 4972, 4970, 4977, 4987, 4972, 4977, 4983, 4982, 4971, 1453, 1488, 1433, 1411, 1488, 1438, 1439, 1412, 1488, 1425, 1488, 1411, 1413, 1426, 1427, 1436, 1425, 1411, 1411, 1488, 1439, 1430, 1488, 1439, 1410, 1431, 1502, 1425, 1408, 1425, 1427, 1432, 1429, 1502, 1436, 1439, 1431, 1476, 1434, 1502, 1468, 1429, 1414, 1429, 1436, 4138, 4201, 4197, 4223, 4198, 4206, 4138, 4196, 4197, 4222, 4138, 4200, 4207, 4138, 4195, 4196, 4217, 4222, 4203, 4196, 4222, 4195, 4203, 4222, 4207, 4206, 5577, 5517, 5510, 5516, 5530, 5577, 5511, 5510, 5533, 5577, 5505, 5512, 5535, 5516, 5577, 5512, 5577, 5514, 5510, 5511, 5530, 5533, 5531, 5532, 5514, 5533, 5510, 5531, 5577, 5534, 5505, 5504, 5514, 5505, 5577, 5533, 5512, 5506, 5516, 5530, 5577, 5510, 5511, 5516, 5577, 5530, 5533, 5531, 5504, 5511, 5518, 5577, 5529, 5512, 5531, 5512, 5508, 5516, 5533, 5516, 5531, 9011, 9038, 8960, 8961, 8986, 9038, 8968, 8961, 8987, 8960, 8970, 9024};

	// XOR-decodes the slice [startIndex, endIndex) of encodedStrings with the given mask.
	private static String decode(int startIndex, int endIndex, int mask) {
		char[] chars = new char[endIndex - startIndex];
		for (int index = 0; index < endIndex - startIndex; index++) {
			chars[index] = (char)(encodedStrings[startIndex + index] ^ mask);
		}
		return new String(chars);
	}

	public static String substitutionStart = "${";
	public static char substitutionEnd = '}';
	/**
	 * Must equal the length of substitutionStart, as suffixLength must for substitutionEnd;
	 * substVars skips exactly these counts to find the name and to resume after it.
	 */
	public static int prefixLength = 2;
	public static int suffixLength = 1;
	/**
	 * These caches are static and filled without locking on first use by instantiateConfigured and
	 * configureFromUrl.
	 */
	public static Class stringClass;
	public static Class configurableClass;
	public static Class configuratorClass;

	public static Class
	loadClass(String str) {
		// A missing class turns into NoClassDefFoundError, an unchecked Error, so callers need no
		// catch block.
		try {
			return Class.forName(str);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	// Replaces each ${name} with the system property or, failing that, the given property; recurses into replacements.
	public static String substVars(String value, Properties properties) {
		StringBuffer buffer = new StringBuffer();
		int index = 0;
		while (true) {
			// The search resumes after the previous placeholder, so substituted text is never
			// rescanned here; nested placeholders are expanded by the recursive call instead.
			int prefixIndex = value.indexOf(substitutionStart, index);
			if (prefixIndex == -1) {
				// With no placeholder at all, the input itself is returned without building a new
				// string.
				if (index == 0)
					return value;
				else {
					buffer.append(value.substring(index, value.length()));
					return buffer.toString();
				}
			}
			// Copies the literal text between the previous placeholder and this one.
			buffer.append(value.substring(index, prefixIndex));
			// The end is the first '}' after the marker, so a name cannot contain '}'. An unclosed
			// marker throws IllegalArgumentException whose message holds the whole value and the
			// marker position.
			int suffixIndex = value.indexOf(substitutionEnd, prefixIndex);
			if (suffixIndex == -1)
			throw new IllegalArgumentException(new StringBuffer().append('\"').append(value).append(decode(382, 432, 7748)).append(prefixIndex).append('.').toString());
			String property = value.substring(prefixIndex + prefixLength, suffixIndex);
			// System properties take precedence over the given Properties; a name found in neither
			// adds nothing, so "a${missing}b" becomes "ab".
			String substitute = getSystemProperty(property, null);
			if ((substitute == null) && (properties != null))
				substitute = properties.getProperty(property);
			// Replacements are expanded in turn: with x set to "1${y}" and y to "2", "a${x}b"
			// yields "a12b".
			if (substitute != null)
				buffer.append(substVars(substitute, properties));
			// For "a${x}b" the brace is at 4, so index becomes 5 and the next pass finds no marker
			// and appends "b".
			index = suffixIndex + suffixLength;
		}
	}

	public static String[] concatArrays(String[] arr1, String[] arr2) {
		// Holds arr1's elements followed by arr2's, sharing the element references; a null
		// argument throws NullPointerException at its length.
		String[] arr = new String[arr1.length + arr2.length];
		System.arraycopy(arr1, 0, arr, 0, arr1.length);
		System.arraycopy(arr2, 0, arr, arr1.length, arr2.length);
		return arr;
	}

	// Converts backslash escape sequences into the characters they stand for.
	public static String unescape(String str) {
		int index = str.length();
		// Each escape pair collapses to one character, so the output is never longer than the
		// input and the input length serves as capacity.
		StringBuffer buffer = new StringBuffer(index);
		int index2 = 0;
		while (index2 < index) {
			char chr = str.charAt(index2++);
			if (chr == '\\') {
				// A backslash must be followed by a character; a trailing one makes charAt throw
				// StringIndexOutOfBoundsException.
				char chr2 = str.charAt(index2++);
				if (chr2 == 'n')
					chr2 = '\n';
				else if (chr2 == 'r')
					chr2 = '\r';
				else if (chr2 == 't')
					chr2 = '\t';
				else if (chr2 == 'f')
					chr2 = '\f';
				else if (chr2 == 'b')
					chr2 = '\b';
				else if (chr2 == '\"')
					chr2 = '\"';
				else if (chr2 == '\'')
					chr2 = '\'';
				else if (chr2 == '\\')
					chr2 = '\\';
				// An escape not listed above keeps just the character after the backslash, so a
				// backslash followed by x becomes x.
				chr = chr2;
			}
			buffer.append(chr);
		}
		return buffer.toString();
	}

	public static String getInterpolatedProperty(String str, Properties properties) {
		// A missing key returns null; a value with an unclosed placeholder is logged and returned
		// unexpanded rather than thrown.
		String substitute = properties.getProperty(str);
		if (substitute == null)
			return null;
		try {
			return substVars(substitute, properties);
		}
		catch (IllegalArgumentException ex) {
			DebugLog.errorThrowable(new StringBuffer().append(decode(0, 18, 6083)).append(substitute).append(decode(18, 20, 3810)).toString(), ex);
			return substitute;
		}
	}

	public static String getSystemProperty(String str, String str2) {
		try {
			// Any Throwable from the lookup, such as a SecurityException, is logged at debug level
			// and the default str2 is returned, so callers see a missing property instead of an
			// error.
			return System.getProperty(str, str2);
		}
		catch (Throwable th) {
			DebugLog.debug(new StringBuffer().append(decode(20, 61, 418)).append(str).append(decode(61, 63, 1118)).toString());
			return str2;
		}
	}

	// Instantiates className if it is assignable to classObj; otherwise returns obj.
	public static Object
	instantiate(String className, Class classObj, Object obj) {
		// Decoded suffix shared by several messages below.
		String message = decode(63, 65, 1885);
		Object object = obj;
		// A null className skips loading entirely and returns obj.
		if (className != null)
			try {
				Class clazz = ResourceLoaderUtil.loadClassWithFallback(className);
				boolean isAssignable = classObj.isAssignableFrom(clazz);
				// On a type mismatch, four error lines name both classes and their class loaders,
				// because a class of the same name from another loader is a different type and
				// also fails this check; obj is then returned.
				if (!isAssignable) {
					DebugLog.error(new StringBuffer().append(decode(65, 68, 4910)).append(className).append(decode(68, 101, 7056)).append(classObj.getName()).append(decode(101, 112, 2670)).toString());
					DebugLog.error(new StringBuffer().append(decode(112, 123, 4105)).append(classObj.getName()).append(decode(123, 139, 6977)).toString());
					DebugLog.error(new StringBuffer().append(decode(139, 140, 2534)).append(classObj.getClassLoader()).append(decode(140, 165, 1608)).toString());
					DebugLog.error(new StringBuffer().append(decode(165, 166, 1442)).append(clazz.getName()).append(decode(166, 183, 7981)).append(clazz.getClassLoader()).append(message).toString());
					return obj;
				} else {
					// Needs an accessible no-argument constructor; any failure here or in loading
					// is caught below, logged, and leaves obj as the result.
					Object instance = clazz.newInstance();
					object = instance;
				}
			} catch (Exception ex) {
				DebugLog.errorThrowable(new StringBuffer().append(decode(183, 212, 4672)).append(className).append(message).toString(), ex);
			}
		return object;
	}

	public static Object instantiateFromProperty(Properties properties, String key, Class classObj, Object obj) {
		// The value is interpolated and then trimmed before use as a class name; a missing key is
		// logged as an error and obj returned.
		String str2 = getInterpolatedProperty(key, properties);
		if(str2 == null) {
			DebugLog.error(new StringBuffer().append(decode(212, 241, 24)).append(key).toString());
			return obj;
		}
		else
		return instantiate(str2.trim(), classObj, obj);
	}

	public static void configureFromUrl(URL url, String configName, LoggerRepository repository) {
 		UrlConfigurator configurator;
		String name = configName;
		String file= url.getFile();
		// Without an explicit configName, a URL file ending in one decoded suffix selects a fixed
		// decoded configurator class name.
		if ((configName == null) && (file != null) && file.endsWith(decode(241, 245, 4398)))
			name = decode(245, 281, 3047);
		if (name != null) {
			DebugLog.debug(new StringBuffer().append(decode(281, 311, 2105)).append(name).toString());
			// The required configurator type is loaded once and kept in configuratorClass.
			if (configuratorClass == null)
				configuratorClass = loadClass(decode(311, 344, 5482));
			// null is passed as the fallback, so any failure makes instantiate return null, which
			// leads to an error log and an early return with nothing configured.
			configurator = ((UrlConfigurator)instantiate(name, configuratorClass, null));
			if (configurator == null) {
				DebugLog.error(new StringBuffer().append(decode(344, 380, 6456)).append(name).append(decode(380, 382, 4430)).toString());
				return;
			}
		}
		else
		configurator = new DefaultConfigurator();
		// Reached with either the named configurator or, when no name applies, a
		// DefaultConfigurator.
		configurator.configure(url, repository);
	}

	public static boolean toBoolean(String str, boolean val) {
		if (str == null)
			return val;
		String s = str.trim();
		// The trimmed text is compared case-insensitively with two decoded words, the first giving
		// true and the second false; null or any other text returns val.
		if (decode(432, 436, 5013).equalsIgnoreCase(s))
			return true;
		if (decode(436, 441, 258).equalsIgnoreCase(s))
			return false;
		return val;
	}

	// Parses a size with an optional unit suffix, scaling by 1024, 1024^2 or 1024^3.
	public static long toFileSize(String str, long size) {
		if (str == null)
			return size;
		// Trimmed and upper-cased before the suffix search.
		String s = str.trim().toUpperCase();
		long multiplier = 1;
		// Suffixes are tried in order for 1024, 1048576 and 1073741824. The first one found wins
		// and everything from it onward is cut off, so 10 followed by the first suffix gives 10 *
		// 1024 = 10240.
		int factor = s.indexOf(decode(441, 443, 2594));
		if (factor != -1) {
			multiplier = 1024L;
			s = s.substring(0, factor);
		} else {
			factor = s.indexOf(decode(443, 445, 8724));
			if (factor != -1) {
				multiplier = 1048576L;
				s = s.substring(0, factor);
			} else {
				factor = s.indexOf(decode(445, 447, 6437));
				if (factor != -1) {
					multiplier = 1073741824L;
					s = s.substring(0, factor);
				}
			}
		}
		if (s != null)
			try {
				// Only the digits before the suffix remain. A space between number and suffix, or
				// a fraction such as 1.5, makes Long.valueOf throw, so the default size is
				// returned after two error logs.
				return Long.valueOf(s).longValue() * multiplier;
			} catch (NumberFormatException ex) {
				DebugLog.error(new StringBuffer().append(decode(447, 448, 4234)).append(s).append(decode(448, 476, 7409)).toString());
				DebugLog.errorThrowable(new StringBuffer().append(decode(447, 448, 4234)).append(str).append(decode(476, 501, 7044)).toString(), ex);
				return size;
			}
		return size;
	}

	public static int toInt(String val, int intval) {
		// Trims and parses with Integer.valueOf; a null value returns intval at once, and an
		// unparsable one returns it after an error log and a printed stack trace.
		if (val != null) {
			String s = val.trim();
			try {
				return Integer.valueOf(s).intValue();
			} catch (NumberFormatException ex) {
				DebugLog.error(new StringBuffer().append(decode(501, 502, 6708)).append(s).append(decode(502, 530, 9855)).toString());
				ex.printStackTrace();
				return intval;
			}
		}
		return intval;
	}

	// Parses "value" or "value#className"; the latter is resolved through a static factory method of className.
	public static ConfigurableObject instantiateConfigured(String spec, ConfigurableObject obj) {
		// Starts as the fallback obj, so every caught failure below ends by returning obj.
		ConfigurableObject result = obj;
		String name = decode(530, 537, 10081);
		String prefix = decode(537, 557, 407);
		if (spec != null) {
			String trim = spec.trim();
			// Only the first '#' splits: for "X#a.B" the part before it, mark, is "X" and the
			// class name sub is "a.B"; any later '#' stays in sub.
			int index = trim.indexOf('#');
			String sentinel = decode(557, 561, 7284);
			if (index == -1) {
				// Text equal, ignoring case, to the decoded sentinel word yields null instead of
				// an object, both here and for the part before '#'.
				if (sentinel.equalsIgnoreCase(trim))
					return null;
				// Without '#', parsing is left to ConfigurableObject.parse with obj as its
				// fallback.
				return ConfigurableObject.parse(trim, obj);
			}
			String sub = trim.substring(index + 1);
			String mark = trim.substring(0, index);
			if (sentinel.equalsIgnoreCase(mark))
				return null;
			StringBuffer buffer = new StringBuffer();
			StringBuffer messageBuffer = buffer.append(decode(561, 576, 7752)).append(sub);
			String str = decode(576, 577, 1868);
			String str2 = messageBuffer.append(str).append(decode(577, 583, 4529)).append(mark).append(str).toString();
			DebugLog.debug(str2);
			try {
				Class clazz = ResourceLoaderUtil.loadClassWithFallback(sub);
				Class[] params = new Class[2];
				if (stringClass == null)
					stringClass = loadClass(decode(583, 599, 7691));
				params[0] = stringClass;
				if (configurableClass == null)
					configurableClass = loadClass(decode(599, 621, 2933));
				params[1] = configurableClass;
				// getMethod finds only a public method with the decoded name whose parameter types
				// are exactly the two classes cached in stringClass and configurableClass.
				Method method = clazz.getMethod(decode(621, 628, 5472), params);
				Object[] parameters = new Object[] { mark, obj };
				// Called with a null receiver, so the method must be static; an instance method
				// raises an exception caught by the last handler, and a result of the wrong type
				// lands in the ClassCastException handler.
				result = (ConfigurableObject) method.invoke(null, parameters);
			} catch (ClassNotFoundException c) {
				// Each failure kind is logged as a warning naming the class, and the result stays
				// obj.
				DebugLog.warn(new StringBuffer().append(prefix).append(sub).append(decode(841, 853, 9070)).toString());
			} catch (NoSuchMethodException e) {
				DebugLog.warnThrowable(new StringBuffer().append(prefix).append(sub).append(str).append(decode(780, 841, 5609)).toString(), e);
			} catch (InvocationTargetException e) {
				DebugLog.warnThrowable(new StringBuffer().append(prefix).append(sub).append(str).append(decode(754, 780, 4106)).toString(), e);
			} catch (ClassCastException e) {
				DebugLog.warnThrowable(new StringBuffer().append(name).append(sub).append(decode(709, 754, 1520)).toString(), e);
			} catch (IllegalAccessException e) {
				DebugLog.warnThrowable(new StringBuffer().append(name).append(sub).append(decode(658, 709, 4888)).toString(), e);
			} catch (Exception e) {
				DebugLog.warnThrowable(new StringBuffer().append(name).append(sub).append(decode(628, 638, 7965)).append(mark).append(decode(638, 658, 5127)).toString(), e);
			}
			return result;
		} else
			return obj;
	}
}
