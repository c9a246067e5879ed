/*
 * Reads a whole Java class file into memory, indexes its constant pool, then walks the file to
 * report class annotation names and each method with its parameter names to a MethodNameCollector.
 * The constructor buffers the stream and records, for each pool index, the offset just past the
 * entry's tag byte. It also sizes a shared char buffer to fit the largest UTF8 entry and stores
 * where the data after the pool begins. accept steps over the header, interfaces, fields and
 * methods to reach the class attributes, then calls readMethod once per method. Pool strings are
 * decoded lazily by readUtf8 and cached in strings, so each index is decoded at most once per
 * reader.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClassFileReader {

	private static short[] encodedChars = { 8814, 8777, 8786, 8776, 8789, 8785, 8793, 8810, 8789, 8783, 8789, 8798, 8784, 8793, 8829, 8786, 8786, 8787, 8776, 8797, 8776, 8789, 8787, 8786, 8783, 8574, 8530, 8537, 8536, 8970, 9001, 8997, 8999, 9002, 8976, 8999, 9012, 9007, 8999, 8996, 9002, 8995, 8978, 8999, 8996, 9002, 8995, 3044, 3015, 3019, 3017, 3012, 3070, 3017, 3034, 3009, 3017, 3018, 3012, 3021, 3068, 3025, 3032, 3021, 3068, 3017, 3018, 3012, 3021 };

	private static String decodeChars(int start, int end, int shiftSize) {

		char[] string = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			string[i] = (char) (encodedChars[start + i] ^ shiftSize);
		}
		return new String(string);
	}
	/**
	 * The complete class file contents; every offset used by this class indexes into this array.
	 */
	public final byte[] bytes;

	/**
	 * Decoded pool strings by pool index, filled on first use by readUtf8; slot 0 is never filled
	 * because the pool starts at index 1.
	 */
	public final String[] strings;

	/**
	 * For each pool index, the offset of the byte after the entry's tag; slot 0 and the second
	 * slot of each 8-byte entry stay 0.
	 */
	public final int[] offsets;

	/**
	 * Largest UTF8 entry size including its 3-byte header; because a UTF8 entry of n bytes decodes
	 * to at most n chars, a buffer of this length fits any one string.
	 */
	public final int maxSize;

	public final int headerOffset;

	/**
	 * When true, accept first looks for a specific class attribute and reports the annotation
	 * names stored in it.
	 */
	public boolean	withAnnotations;

	public ClassFileReader(final InputStream inputStream, boolean parseAnnotations) throws IOException {
		withAnnotations = parseAnnotations;
		// Reads the stream to its end in 1024-byte chunks; a zero-length read is skipped and only
		// -1 stops the loop.
		final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		final byte[] temp = new byte[1024];
		int bytesRead;
		while ((bytesRead = inputStream.read(temp)) != -1) {
			if (bytesRead > 0) {
				byteArrayOutputStream.write(temp, 0, bytesRead);
			}
		}
		// The stream is closed here, so the caller must not use it afterwards.
		inputStream.close();
		bytes = byteArrayOutputStream.toByteArray();

		// The pool count sits at bytes 8-9, after the magic number and version, and is one more
		// than the number of slots used; for example, a count of 20 makes the loop visit indices 1
		// through 19.
		offsets = new int[readUnsignedShort(8)];
		final int itemCount = offsets.length;
		strings = new String[itemCount];
		int maxItemSize = 0;
		// The first pool entry's tag byte is at offset 10.
		int currentUtf8Offset = 10;
		for (int itemIndex = 1; itemIndex < itemCount; ++itemIndex) {
			// Pointing past the tag means readUnsignedShort(offsets[i]) reads the entry's first
			// field directly.
			offsets[itemIndex] = currentUtf8Offset + 1;
			int currentItemSize;
			switch (bytes[currentUtf8Offset]) {
			case 1:
				// A UTF8 entry is the tag, a two-byte length and that many bytes; for example, a
				// length of 12 gives a 15-byte entry.
				currentItemSize = 3 + readUnsignedShort(currentUtf8Offset + 1);
				if (currentItemSize > maxItemSize) {
					maxItemSize = currentItemSize;
				}
				break;
			case 3:
			case 4:
			case 9:
			case 10:
			case 11:
			case 12:
			case 17:
			case 18:
				// Entries with a four-byte payload take 5 bytes including the tag.
				currentItemSize = 5;
				break;
			case 5:
			case 6:
				currentItemSize = 9;
				// These 8-byte-payload entries take 9 bytes and occupy two pool slots, so the
				// following index is skipped and left at 0.
				++itemIndex;
				break;
			case 15:
				// A tag, one kind byte and one two-byte index.
				currentItemSize = 4;
				break;
			default:
				// Every other tag is followed by a single two-byte index.
				currentItemSize = 3;
				break;
			}
			currentUtf8Offset += currentItemSize;
		}
		maxSize = maxItemSize;

		/*
		 * The offset just past the constant pool, <i>i.e.</i> 10 plus the sum of
		 * the sizes of all the constant pool entries.
		 */
		headerOffset = currentUtf8Offset;
	}

	public void accept(final MethodNameCollector classVisitor) {
		// This one buffer is reused by every readUtf8 call in this pass.
		final char[] buffer = new char[maxSize];

		int currentAnnotationOffset = 0;
		if (withAnnotations) {
			// attributeOffset stays two bytes before the current attribute, so the name index is
			// at +2, the length at +4 and the attribute data, here an annotation count, at +8.
			int attributeOffset = findMethodsEnd();
			for (int i = readUnsignedShort(attributeOffset); i > 0; --i) {
				final String currentAnnotationName = readUtf8(attributeOffset + 2, buffer);
				if (decodeChars(0, 25, 8764).equals(currentAnnotationName)) {
					currentAnnotationOffset = attributeOffset + 8;
					break;
				}
				attributeOffset += readInt(attributeOffset + 4) + 6;
			}
		}

		final int superClassOffset = offsets[readUnsignedShort(headerOffset + 4)];

		final int interfacesCount = readUnsignedShort(headerOffset + 6);
		// Each interface entry is a two-byte index, so the field count follows them; for example,
		// 3 interfaces put it at headerOffset + 14.
		int fieldsCountOffset = headerOffset + 8;
		for (int i = 0; i < interfacesCount; ++i) {
			fieldsCountOffset += 2;
		}

		int fieldsCount = readUnsignedShort(fieldsCountOffset);
		int memberOffset = fieldsCountOffset + 2;
		int currentAttributeOffset = memberOffset;
		// Each field has 8 fixed bytes (access, name, descriptor, attribute count), followed by
		// attributes of a 6-byte header plus their length.
		while (fieldsCount > 0) {
			int attributesCount = readUnsignedShort(currentAttributeOffset + 6);
			currentAttributeOffset += 8;
			while (attributesCount > 0) {
				currentAttributeOffset += 6 + readInt(currentAttributeOffset + 2);
				--attributesCount;
			}
			--fieldsCount;
		}

		int methodsCount = readUnsignedShort(currentAttributeOffset);
		currentAttributeOffset += 2;
		// Methods have the same layout as fields and are skipped the same way.
		while (methodsCount > 0) {
			int attributesCount = readUnsignedShort(currentAttributeOffset + 6);
			currentAttributeOffset += 8;
			while (attributesCount > 0) {
				currentAttributeOffset += 6 + readInt(currentAttributeOffset + 2);
				--attributesCount;
			}
			--methodsCount;
		}

		int classAttributesCount = readUnsignedShort(currentAttributeOffset);
		currentAttributeOffset += 2;
		while (classAttributesCount > 0) {
			currentAttributeOffset += 6 + readInt(currentAttributeOffset + 2);
			--classAttributesCount;
		}

		// Reports each annotation's type name, then moves past its element-value pairs so that the
		// next type index is at the new offset.
		if (currentAnnotationOffset != 0) {
			int annotationNumber = readUnsignedShort(currentAnnotationOffset);
			currentAnnotationOffset += 2;
			while (annotationNumber > 0) {
				classVisitor.collectAnnotation(readUtf8(currentAnnotationOffset, buffer));
				currentAnnotationOffset = skipAnnotation(currentAnnotationOffset);
				--annotationNumber;
			}
		}

		// Skip the fields a second time to reach the methods.
		for (int i = readUnsignedShort(fieldsCountOffset); i > 0; --i) {
			int attributesCount = readUnsignedShort(memberOffset + 6);
			memberOffset += 8;
			while (attributesCount > 0) {
				memberOffset += 6 + readInt(memberOffset + 2);
				--attributesCount;
			}
		}

		// Visits methods in file order; readMethod returns the offset where the next method
		// starts.
		int methodNumber = readUnsignedShort(memberOffset);
		memberOffset += 2;
		while (methodNumber > 0) {
			memberOffset = readMethod(classVisitor, buffer, memberOffset);
			--methodNumber;
		}

	}

	/**
	 * Returns the offset just past the annotation that starts at the given offset.
	 */
	private int skipAnnotation(int offset) {
		// An annotation is a two-byte type index and a two-byte pair count; each pair begins with
		// a two-byte element name index, which the offset + 2 steps over.
		int pairs = readUnsignedShort(offset + 2);
		offset += 4;
		while (pairs > 0) {
			offset = skipElementValue(offset + 2);
			--pairs;
		}
		return offset;
	}

	/**
	 * Returns the offset just past the element value that starts at the given offset.
	 */
	private int skipElementValue(int offset) {
		// Sizes follow the tag byte: an 'e' value carries two indices (1 + 4 = 5 bytes), '@' nests
		// an annotation, '[' has a count followed by that many values, and any other tag carries
		// one index (1 + 2 = 3 bytes).
		switch (bytes[offset]) {
		case 'e':
			return offset + 5;
		case '@':
			return skipAnnotation(offset + 1);
		case '[': {
			int count = readUnsignedShort(offset + 1);
			offset += 3;
			while (count > 0) {
				offset = skipElementValue(offset);
				--count;
			}
			return offset;
		}
		default:
			return offset + 3;
		}
	}

	public final int findMethodsEnd() {
		// The offset trails each member's data by the two bytes of the preceding count.
		int currentOffset = headerOffset + 8 + readUnsignedShort(headerOffset + 6) * 2;

		for (int fieldsCount = readUnsignedShort(currentOffset); fieldsCount > 0; --fieldsCount) {
			for (int attributesCount = readUnsignedShort(currentOffset + 8); attributesCount > 0; --attributesCount) {
				currentOffset += readInt(currentOffset + 12) + 6;
			}
			currentOffset += 8;
		}
		currentOffset += 2;

		for (int methodsCount = readUnsignedShort(currentOffset); methodsCount > 0; --methodsCount) {
			for (int attributesCount = readUnsignedShort(currentOffset + 8); attributesCount > 0; --attributesCount) {
				currentOffset += readInt(currentOffset + 12) + 6;
			}
			currentOffset += 8;
		}
		currentOffset += 2;

		return currentOffset;
	}

	public final int readInt(int offset) {
		// Big-endian 32-bit read; masking each byte with 255 stops sign extension from leaking
		// into the higher bits.
		return ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8) | (bytes[offset + 3] & 255);
	}

	/**
	 * Reads one method at methodOffset and records where the data of the attribute whose name
	 * matches the first decoded name begins. Parameter names are looked up only when the collector
	 * returns a MethodEntry and that attribute exists. The return value is the offset just past
	 * this method's attributes, regardless of what the collector does.
	 */
	public final int readMethod(final MethodNameCollector classVisitor, final char[] buffer, int methodOffset) {
		final int accessFlags = readUnsignedShort(methodOffset);
		final String name = readUtf8(methodOffset + 2, buffer);
		final String descriptor = readUtf8(methodOffset + 4, buffer);
		int i = readUnsignedShort(methodOffset + 6);
		int currentAttributesOffset = methodOffset + 8;
		int nameTableOffset = 0;
		int codeOffset = 0;
		while (i > 0) {
			final String attributeName = readUtf8(currentAttributesOffset, buffer);
			final int attributeLength = readInt(currentAttributesOffset + 2);
			currentAttributesOffset += 6;
			if (attributeName.equals(decodeChars(25, 29, 8509))) {
				codeOffset = currentAttributesOffset;
			}
			currentAttributesOffset += attributeLength;
			--i;
		}

		MethodEntry writer = classVisitor.collectMethod(accessFlags, name, descriptor);

		if (writer != null && codeOffset != 0) {
			// Inside that attribute, the length of the byte array sits after two 2-byte fields,
			// and the array starts 8 bytes in; for example, a length of 20 puts the exception
			// table 28 bytes past the start of the data.
			final int codeLength = readInt(codeOffset + 4);
			codeOffset += 8;
			final int exceptionTableOffset = codeOffset + codeLength;
			int n = readUnsignedShort(exceptionTableOffset);
			int currentOffset = exceptionTableOffset + 2;
			// Each exception table entry is 8 bytes.
			while (n > 0) {
				currentOffset += 8;
				--n;
			}

			n = readUnsignedShort(currentOffset);
			currentOffset += 2;
			int typeTableOffset = 0;
			// Nested attributes are matched by name against two more decoded strings; offset + 6
			// is where each one's data starts.
			while (n > 0) {
				String attributeName = readUtf8(currentOffset, buffer);
				if (attributeName.equals(decodeChars(29, 47, 9030))) {
					nameTableOffset = currentOffset + 6;
				} else if (attributeName.equals(decodeChars(47, 69, 2984))) {
					typeTableOffset = currentOffset + 6;
				}
				currentOffset += 6 + readInt(currentOffset + 2);
				--n;
			}
			if (nameTableOffset != 0) {
				if (typeTableOffset != 0) {
					int entryIndex = readUnsignedShort(typeTableOffset) * 3;
					typeTableOffset += 2;
					final int[] typeData = new int[entryIndex];
					while (entryIndex > 0) {
						typeData[--entryIndex] = typeTableOffset + 6;
						typeData[--entryIndex] = readUnsignedShort(typeTableOffset + 8);
						typeData[--entryIndex] = readUnsignedShort(typeTableOffset);
						typeTableOffset += 10;
					}
				}
				// After a two-byte entry count, each entry is 10 bytes, with the name index at +4
				// and the slot index at +8; each name and slot pair goes to the MethodEntry.
				int parameterNumber = readUnsignedShort(nameTableOffset);
				nameTableOffset += 2;
				while (parameterNumber > 0) {
					int index = readUnsignedShort(nameTableOffset + 8);
					writer.addParameterName(readUtf8(nameTableOffset + 4, buffer), index);
					nameTableOffset += 10;
					--parameterNumber;
				}
			}
		}
		return currentAttributesOffset;
	}

	/**
	 * Decodes utfLength bytes starting at utfOffset into out and returns a String of the chars
	 * written; out must hold at least utfLength chars, which the maxSize buffer guarantees for
	 * pool entries.
	 */
	public final String decodeUtf8(int utfOffset, final int utfLength, final char[] out) {
		final int endUtfOffset = utfOffset + utfLength;
		final byte[] input = this.bytes;
		int outCount = 0;
		// Number of continuation bytes still expected for the current character.
		int state = 0;
		char c = 0;
		while (utfOffset < endUtfOffset) {
			final byte b = input[utfOffset++];
			int partial;
			if (state != 0) {
				if (state == 1) {
					// A final continuation byte adds its low 6 bits below the bits gathered so
					// far; for example, C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
					out[outCount++] = (char) (b & 0x3F | c << 6);
					state = 0;
					continue;
				}
				if (state != 2) {
					continue;
				}
				partial = b & 0x3F | c << 6;
			} else {
				final int unsigned = b & 0xFF;
				if (unsigned < 0x80) {
					// Bytes below 0x80 map directly to one char.
					out[outCount++] = (char) unsigned;
					continue;
				}
				if (unsigned >= 0xE0 || unsigned <= 0xBF) {
					// Keeps the low 4 bits and expects two more continuation bytes.
					c = (char) (unsigned & 0xF);
					state = 2;
					continue;
				}
				// A lead byte from 0xC0 to 0xDF keeps its low 5 bits and expects one continuation
				// byte.
				partial = unsigned & 0x1F;
			}
			c = (char) partial;
			state = 1;
		}
		return new String(out, 0, outCount);
	}

	public final String readUtf8(final int offset, final char[] buffer) {
		// The two bytes at offset hold a pool index; the UTF8 entry's length is at offsets[index]
		// and its bytes follow 2 bytes later. The decoded String is cached, so the shared buffer
		// can be overwritten by later calls.
		final int constantIndex = readUnsignedShort(offset);
		final String stringValue = strings[constantIndex];
		if (stringValue != null) {
			return stringValue;
		}
		final int classfileOffset = offsets[constantIndex];
		return strings[constantIndex] = decodeUtf8(classfileOffset + 2, readUnsignedShort(classfileOffset), buffer);
	}

	public final int readUnsignedShort(final int offset) {
		final byte[] input = this.bytes;
		// Big-endian unsigned 16-bit read, giving 0 to 65535.
		return ((input[offset] & 255) << 8) | (input[offset + 1] & 255);
	}
}
