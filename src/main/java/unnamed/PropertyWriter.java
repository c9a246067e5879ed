/*
 * Base for writers that store a value into one bean property described by a FieldInfo; subclasses
 * read the value in readInto, and the typed setters all funnel into setValue. setValue either
 * calls a setter method, assigns a field or, for getter-only properties, updates the object the
 * bean already holds. Atomics get their content copied, maps are merged and collections refilled,
 * except holders whose class name marks them to be skipped. When no holder exists, writeValue
 * assigns the field or calls a derived setter instead, and failures surface as a
 * ConverterException naming the class and property.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** Writes a deserialized value into a bean property through its method or field. */
public abstract class PropertyWriter {

	/** Decodes a slice of the encoded string table. */
	private static String decode(int i0, int i1, int key) {
		char[] o = new char[i1 - i0];
		for (int i = 0; i < i1 - i0; i++) {
			o[i] = (char) (encodedStrings[i0 + i] ^ key);
		}
		return new String(o);
	}

	/**
	 * Encoded string table. Each {@link #decode(int,int,int)} call selects a slice
	 * by [i0, i1) and XOR decodes it with key.
	 */
	private static short[] encodedStrings = new short[] {
			9888, 9910, 9895, 948, 946, 937, 941, 6187, 6176, 6199, 6176, 6255, 6196, 6197, 6184,
			6189, 6255, 6146, 6190, 6189, 6189, 6180, 6178, 6197, 6184, 6190, 6191, 6194, 6245, 6164,
			6191, 6188, 6190, 6181, 6184, 6183, 6184, 6176, 6179, 6189, 6180, 411, 400, 391, 400, 479,
			388, 389, 408, 413, 479, 440, 412, 412, 388, 389, 400, 403, 413, 404, 434, 414, 413, 413,
			404, 402, 389, 408, 414, 415, 386, 469, 444, 400, 385, 448, 6454, 6461, 6442, 6461, 6514,
			6441, 6440, 6453, 6448, 6514, 6421, 6449, 6449, 6441, 6440, 6461, 6462, 6448, 6457, 6431,
			6451, 6448, 6448, 6457, 6463, 6440, 6453, 6451, 6450, 6447, 6520, 6417, 6461, 6444, 6418, 8112,
			8127, 8170, 4639, 4628, 4611, 4628, 4699, 4608, 4609, 4636, 4633, 4699, 4668, 4632, 4632, 4608,
			4609, 4628, 4631, 4633, 4624, 4662, 4634, 4633, 4633, 4624, 4630, 4609, 4636, 4634, 4635,
			4614, 4689, 4665, 4636, 4614, 4609, 4667, 2537, 2530, 2549, 2530, 2477, 2550, 2551, 2538,
			2543, 2477, 2506, 2542, 2542, 2550, 2551, 2530, 2529, 2543, 2534, 2496, 2540, 2543, 2543,
			2534, 2528, 2551, 2538, 2540, 2541, 2544, 2471, 2511, 2538, 2544, 2551, 2482, 2481, 3106, 3106,
			3191, 8499, 8504, 8557, 6103, 6081, 6096, 6020, 6100, 6102, 6091, 6100, 6081, 6102, 6096, 6109,
			6020, 6081, 6102, 6102, 6091, 6102, 6024, 6020, 6849, 3703, 3692, 3687, 3692
	};

	public final Class<?> targetClass;

	public final FieldInfo fieldInfo;

	public Converter owner;


	public PropertyWriter(Class<?> targetClass, FieldInfo fieldInfo) {
		this.targetClass = targetClass;
		this.fieldInfo = fieldInfo;
	}

	public abstract void readInto(DefaultParser context, Object bean, Type bound, Map<String, Object> pools);

	public void setBoolean(Object target, boolean value) {
		this.setValue(target, value);
	}

	public void setInt(Object target, int value) {
		this.setValue(target, value);
	}

	public void setLong(Object target, long value) {
		this.setValue(target, value);
	}

	public void setString(Object target, String value) {
		this.setValue(target, value);
	}

	/**
	 * Stores value on target. Getter-only properties are updated in place where
	 * possible; failures are wrapped in a {@link ConverterException}.
	 */
	public void setValue(Object target, Object value) {
		// A null cannot be stored in a primitive, so the property keeps its current value instead
		// of failing.
		if ((value == null) && fieldInfo.fieldClass.isPrimitive()) {
			return;
		}

		if (this.fieldInfo.fieldClass == String.class) {
			String format = this.fieldInfo.format;
			// Trimming applies only to String properties whose format equals one decoded value;
			// strings with any other format pass through unchanged.
			if (format != null && format.equals(decode(3, 7, 960)) && value != null) {
				value = ((String) value).trim();
			}
		}

		try {
			Method method = this.fieldInfo.method;
			Field field = this.fieldInfo.field;

			// A method takes precedence over a field. When neither exists and the property is not
			// getter-only, nothing is written.
			if (method != null) {
				// Getter-only means the method is an accessor: it is called with no arguments to
				// fetch the current holder rather than being passed the value.
				if (this.fieldInfo.getOnly) {
					Class<?> fieldClass = this.fieldInfo.fieldClass;
					if (fieldClass == AtomicInteger.class) {
						// The existing atomic is kept and only its content changes, so other
						// references to it see the new value. A null value throws here, and the
						// catch below wraps that exception.
						AtomicInteger atomic = (AtomicInteger) method.invoke(target);
						if (atomic != null) {
							atomic.set(((AtomicInteger) value).get());
						} else {
							// Without a holder, this falls back to assigning the value itself
							// through the field or a derived setter.
							PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
						}
					} else if (fieldClass == AtomicLong.class) {
						AtomicLong atomic = (AtomicLong) method.invoke(target);
						if (atomic != null) {
							atomic.set(((AtomicLong) value).get());
						} else {
							PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
						}
					} else if (fieldClass == AtomicBoolean.class) {
						AtomicBoolean atomic = (AtomicBoolean) method.invoke(target);
						if (atomic != null) {
							atomic.set(((AtomicBoolean) value).get());
						} else {
							PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
						}
					} else if (Map.class.isAssignableFrom(method.getReturnType())) {
						Map map;

						// If the accessor itself throws, the whole value is assigned instead of
						// merged.
						try {
							map = (Map) method.invoke(target);
						} catch (InvocationTargetException e) {
							PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
							return;
						}

						if (map != null) {
							// The shared immutable empty map cannot take entries, so it is left as
							// it is.
							if (map == Collections.emptyMap()) {
								return;
							}

							if (value == null || (map.isEmpty() && ((Map) value).isEmpty())) {
								return;
							}

							// A holder whose class name equals either decoded name, or starts with
							// the decoded prefix, is left untouched. A holder of one further
							// decoded class is replaced through writeValue rather than merged.
							String mapClassName = map.getClass().getName();

							if (mapClassName.equals(decode(41, 76, 497))) {
								return;
							}

							if (mapClassName.equals(decode(76, 111, 6492))) {
								return;
							}

							if (mapClassName.startsWith(decode(7, 41, 6209))) {
								return;
							}

							if (map.getClass().getName().equals(decode(111, 114, 8152))) {
								PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
								return;
							}

							// Entries are merged: keys only in the holder stay, and keys in both
							// take the entry from value.
							map.putAll((Map) value);
						} else {
							if (value != null) {
								PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
							}
						}
					} else {
						Collection collection;
						try {
							// Any getter-only property that is neither atomic nor a map is treated
							// as a collection; a getter returning some other type fails this cast
							// and ends as a ConverterException.
							collection = (Collection) method.invoke(target);
						} catch (InvocationTargetException e) {
							PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
							return;
						}

						if (collection != null) {
							if (value == null) {
								return;
							}

							String collClassName = collection.getClass().getName();

							// These identity checks catch the shared immutable empty set and list,
							// which would reject addAll.
							if (collection == Collections.<Object>emptySet()) {
								return;
							}

							if (collection == Collections.<Object>emptyList()) {
								return;
							}

							if (collClassName.equals(decode(114, 150, 4725))) {
								return;
							}

							if (collClassName.equals(decode(150, 187, 2435))) {
								return;
							}

							if (collClassName.startsWith(decode(7, 41, 6209))) {
								return;
							}

							// The holder is emptied before the two class-name checks below, so
							// even a holder that is then replaced through writeValue loses its old
							// contents. When both holder and value are empty there is nothing to
							// do.
							if (!collection.isEmpty()) {
								collection.clear();
							} else {
								if (((Collection) value).isEmpty()) {
									return;
								}
							}

							if (collClassName.equals(decode(187, 190, 3141)) || collClassName.equals(decode(190, 193, 8543))) {
								PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
								return;
							}

							// Afterwards the holder contains exactly value's elements; for
							// example, [a, b] refilled with [c] becomes [c].
							collection.addAll((Collection) value);
						} else {
							if ((collection == null) && (value != null)) {
								PropertyWriter.writeValue(this.fieldInfo.field, method, target, value);
							}
						}
					}
				} else {
					method.invoke(target, value);
				}
			} else {
				// The field path differs from the method path. A null atomic, map or collection
				// holder is left null rather than replaced. Maps are checked only against the
				// empty singleton and the decoded prefix, and collections that pass the checks are
				// cleared and refilled.
				if (this.fieldInfo.getOnly) {
					Class<?> fieldClass = this.fieldInfo.fieldClass;

					if (fieldClass == AtomicInteger.class) {
						AtomicInteger atomic = (AtomicInteger) field.get(target);
						if (atomic != null) {
							atomic.set(((AtomicInteger) value).get());
						}
					} else if (fieldClass == AtomicLong.class) {
						AtomicLong atomic = (AtomicLong) field.get(target);
						if (atomic != null) {
							atomic.set(((AtomicLong) value).get());
						}
					} else if (fieldClass == AtomicBoolean.class) {
						AtomicBoolean atomic = (AtomicBoolean) field.get(target);
						if (atomic != null) {
							atomic.set(((AtomicBoolean) value).get());
						}
					} else if (Map.class.isAssignableFrom(fieldClass)) {
						Map map = (Map) field.get(target);
						if (map != null) {
							if (map == Collections.emptyMap()) {
								return;
							}

							if (map.getClass().getName().startsWith(decode(7, 41, 6209))) {
								return;
							}

							if (value == null) {
								return;
							}

							map.putAll((Map) value);
						}
					} else {
						Collection collection = (Collection) field.get(target);
						if (collection != null) {
							if (value == null) {
								return;
							}

							if (collection == Collections.<Object>emptySet()) {
								return;
							}

							if (collection == Collections.<Object>emptyList()) {
								return;
							}

							if (collection.getClass().getName().startsWith(decode(7, 41, 6209))) {
								return;
							}

							collection.clear();
							collection.addAll((Collection) value);
						}
					}
				} else {
					if (field != null) {
						field.set(target, value);
					}
				}
			}
		} catch (Exception ex) {
			// Every exception thrown above is wrapped here, including NoSuchMethodException from
			// writeValue and failed casts. The message is a decoded prefix, the target class name,
			// a decoded separator and the property name.
			throw new ConverterException(
					decode(193, 213, 6052)
							+ this.targetClass.getName() + decode(213, 214, 6882) + this.fieldInfo.name, ex);
		}
	}

	/** Sets a non-final field directly; returns whether it did. */
	public static boolean trySetField(Field field, Object target, Object value) throws IllegalAccessException {
		// Final fields are refused, so writeValue goes on to try a setter.
		if ((field == null) || Modifier.isFinal(field.getModifiers())) {
			return false;
		}
		field.set(target, value);
		return true;
	}


	/** Sets the field directly when possible, otherwise invokes the method derived from the accessor's name. */
	public static void writeValue(Field field, Method method, Object target, Object value) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		if (trySetField(field, target, value)) {
			return;
		}

		// The setter name is a decoded three-character prefix followed by the accessor's name
		// without its first three characters. Its parameter type must equal the accessor's return
		// type. getDeclaredMethod searches only the target's own class, so a setter declared in a
		// superclass is not found and NoSuchMethodException propagates.
		Method set = target.getClass().getDeclaredMethod(decode(0, 3, 9939) + method.getName().substring(3), method.getReturnType());
		set.invoke(target, value);
	}

	/** Always throws. */
	public void rejectSet(String fieldName, Object value) {
		// Both arguments are ignored, and the message is a fixed decoded string.
		throw new ConverterException(decode(214, 218, 3619));
	}

	public int getMode() {
		return 0;
	}

}
