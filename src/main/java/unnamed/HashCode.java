/*
 * Represents a fixed-length hash value in three storage forms, a byte array, one int and one long,
 * all read as little-endian bytes. The static factories choose the form, and fromString parses two
 * characters per byte. Equality, hashing and text output in the base class rely only on the
 * abstract accessors. So forms of the same bit length and bytes compare equal, e.g. fromInt(1)
 * equals fromBytes of {1, 0, 0, 0}.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;
import com.google.common.primitives.UnsignedInts;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Immutable;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Immutable
public abstract class HashCode {

  private static short[] encodedChars={4475,4474,4473,4472,4479,4478,4477,4476,4467,4466,4394,4393,4392,4399,4398,4397,2157,2120,2120,2113,2115,2117,2120,2052,2124,2113,2140,2117,2112,2113,2119,2125,2121,2117,2120,2052,2119,2124,2117,2134,2117,2119,2128,2113,2134,2078,2052,901,996,908,933,951,940,903,939,928,929,996,937,945,951,944,996,935,939,938,944,933,941,938,996,933,944,996,936,929,933,951,944,996,1013,996,934,957,944,929,1002,455,448,478,475,474,398,477,474,476,455,448,457,398,390,395,477,391,398,451,475,477,474,398,454,463,472,459,398,463,474,398,450,459,463,477,474,398,412,398,461,454,463,476,463,461,474,459,476,477,6775,6768,6766,6763,6762,6718,6765,6762,6764,6775,6768,6777,6718,6710,6715,6765,6711,6718,6771,6763,6765,6762,6718,6774,6783,6760,6779,6718,6783,6768,6718,6779,6760,6779,6768,6718,6768,6763,6771,6780,6779,6764,6718,6769,6776,6718,6781,6774,6783,6764,6783,6781,6762,6779,6764,6765};
// Decodes the characters [i, j) of encodedChars, each XORed with k.
private static String decodeString(int i,int j,int k){ char c[]=new char[j-i];for(int l=0;l<j-i;l++){c[l]=(char)(encodedChars[i+l]^k);}return new String(c); }

public abstract int bitLength();

public abstract byte[] asBytes();

public abstract int asInt();

public abstract long asLong();

public abstract long toLong();

@CanIgnoreReturnValue
public int writeBytesTo(byte[] dest, int offset, int maxLength) {
  // Caps the count at the hash's byte size, e.g. a 64-bit hash with maxLength 16 writes 8 bytes;
  // the range check throws IndexOutOfBoundsException if offset plus that count exceeds
  // dest.length.
  maxLength = Ints.min(maxLength, this.bitLength() / 8);
  Preconditions.checkPositionIndexes(offset, offset + maxLength, dest.length);
  copyBytesTo(dest, offset, maxLength);
  return maxLength;
}

public abstract void copyBytesTo(byte[] dest, int offset, int maxLength);

/**
 * BytesHashCode overrides this to return its own array, so callers must not modify the result.
 */
public byte[] getBytes() {
  return asBytes();
}

public abstract boolean equalsBytes(HashCode that);

@Override
public final boolean equals(@NullableDecl Object object) {
  if (object instanceof HashCode) {
    HashCode that = (HashCode) object;
        // Bit lengths are compared first, so equalsBytes only sees a hash of the same size,
        // keeping the subclasses' asInt and asLong readings within range.
        return this.bitLength() == that.bitLength() && this.equalsBytes(that);
      }
  return false;
}

@Override
public final int hashCode() {
  // Hashes of 32 bits or more use their first four bytes; shorter ones pack each byte
  // little-endian, e.g. {0x01, 0x02} gives 0x0201 = 513.
  if (bitLength() >= 32) {
    return asInt();
  }

  byte[] bytes = getBytes();
  int val = bytes[0] & 0xFF;
  for (int i = 1; i < bytes.length; i++) {
    val |= (bytes[i] & 0xFF) << (i * 8);
  }
  return val;
}

public static final char[] hexDigits =decodeString(0,16,4427).toCharArray();

@Override
public final String toString() {
  byte[] bytes = getBytes();
  StringBuilder sb = new StringBuilder(2 * bytes.length);
  // Each byte becomes two hexDigits entries, high nibble first; masking with 0xf drops sign
  // extension, so byte -1 uses index 15 twice.
  for (byte b : bytes) {
    sb.append(hexDigits[(b >> 4) & 0xf]).append(hexDigits[b & 0xf]);
  }
  return sb.toString();
}

public static HashCode fromInt(int hash) {
  return new IntHashCode(hash);
}

public static HashCode fromLong(long hash) {
  return new LongHashCode(hash);
}

public static HashCode fromBytes(byte[] bytes) {
  Preconditions.checkArgument(bytes.length >= 1,decodeString(47,87,964));
  // Cloning stops later writes to the caller's array from changing this hash.
  return fromBytesNoCopy(bytes.clone());
}

/**
 * Keeps the array itself, so the caller must not change it afterwards.
 */
public static HashCode fromBytesNoCopy(byte[] bytes) {
  return new BytesHashCode(bytes);
}

public static HashCode fromString(String string) {
  // Requires at least two characters and an even count, since each byte takes exactly two.
  Preconditions.checkArgument(string.length() >= 2,decodeString(87,136,430),string);
  Preconditions.checkArgument(string.length() % 2 == 0,decodeString(136, 192, 6686), string);
  byte[] bytes = new byte[string.length() / 2];
  for (int i = 0; i < string.length(); i += 2) {
    // The shifted high digit and the low digit never overlap, so the sum acts as an OR, e.g. "ff"
    // gives 240 + 15 = 255, stored as byte -1.
    int ch1 = decodeHexDigit(string.charAt(i)) << 4;
    int ch2 = decodeHexDigit(string.charAt(i + 1));
    bytes[i / 2] = (byte) (ch1 + ch2);
  }
  return fromBytesNoCopy(bytes);
}

/**
 * Accepts only 0-9 and lowercase a-f; any other character, uppercase included, throws
 * IllegalArgumentException.
 */
public static int decodeHexDigit(char hexDigit) {
  if (hexDigit >= '0' && hexDigit <= '9') {
    return hexDigit - '0';
  }
  if (hexDigit >= 'a' && hexDigit <= 'f') {
    return hexDigit - 'a' + 10;
  }
  throw new IllegalArgumentException(decodeString(16, 47, 2084) + hexDigit);
}

public static final class BytesHashCode extends HashCode implements Serializable {
  private static short[] encodedChars={4017,3992,3978,3985,4026,3990,3997,3996,4058,3992,3978,4016,3991,3981,4049,4048,4057,3979,3996,3976,3980,3984,3979,3996,3978,4057,4039,4036,4057,4045,4057,3995,3968,3981,3996,3978,4057,4049,3984,3981,4057,3990,3991,3989,3968,4057,3985,3992,3978,4057,4060,3978,4057,3995,3968,3981,3996,3978,4048,4055,5741,5700,5718,5709,5734,5706,5697,5696,5638,5700,5718,5737,5706,5707,5698,5645,5644,5637,5719,5696,5716,5712,5708,5719,5696,5718,5637,5659,5656,5637,5661,5637,5703,5724,5713,5696,5718,5637,5645,5708,5713,5637,5706,5707,5705,5724,5637,5709,5700,5718,5637,5632,5718,5637,5703,5724,5713,5696,5718,5644,5643};
private static String decodeString(int i,int j,int k){ char c[]=new char[j-i];for(int l=0;l<j-i;l++){c[l]=(char)(encodedChars[i+l]^k);}return new String(c); }
  public final byte[] bytes;

  public BytesHashCode(byte[] bytes) {
    this.bytes = Preconditions.checkNotNull(bytes);
  }

  @Override
  public int bitLength() {
    return bytes.length * 8;
  }

  @Override
  public byte[] asBytes() {
    return bytes.clone();
  }

  @Override
  public int asInt() {
    Preconditions.checkArgument(bytes.length >= 4,decodeString(0,60,4089), bytes.length);
    // Little-endian, e.g. bytes {0x78, 0x56, 0x34, 0x12} give 0x12345678; fewer than four bytes
    // throws IllegalArgumentException.
    return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
  }

  @Override
  public long asLong() {
    Preconditions.checkArgument(bytes.length >= 8,decodeString(60,121,5669),bytes.length);
    return toLong();
  }

  @Override
  public long toLong() {
    // Reads at most the first eight bytes; shorter arrays leave the high bytes zero, while asLong
    // demands all eight.
    long retVal = (bytes[0] & 0xFF);
    for (int i = 1; i < Math.min(bytes.length, 8); i++) {
      retVal |= (bytes[i] & 0xFFL) << (i * 8);
    }
    return retVal;
  }

  @Override
  public void copyBytesTo(byte[] dest, int offset, int length) {
    System.arraycopy(bytes, 0, dest, offset, length);
  }

  @Override
  public boolean equalsBytes(HashCode that) {
    if (bytes.length != that.getBytes().length) {
      return false;
    }
    boolean areEqual = true;
    // Every byte is compared even after a mismatch, accumulating into areEqual instead of
    // returning at the first difference.
    for (int i = 0; i < bytes.length; i++) {
      areEqual &= (bytes[i] == that.getBytes()[i]);
    }
    return areEqual;
  }

  @Override
  public byte[] getBytes() {
    return bytes;
  }

  private static final long serialVersionUID = 0;
}

public static final class IntHashCode extends HashCode implements Serializable {
private static short[] encodedChars={9781,9769,9768,9778,9825,9737,9760,9778,9769,9730,9774,9765,9764,9825,9774,9775,9773,9784,9825,9769,9760,9778,9825,9842,9843,9825,9763,9768,9781,9778,9850,9825,9762,9760,9775,9775,9774,9781,9825,9762,9779,9764,9760,9781,9764,9825,9760,9825,9773,9774,9775,9766};
private static String decodeString(int i,int j,int k){ char c[]=new char[j-i];for(int l=0;l<j-i;l++){c[l]=(char)(encodedChars[i+l]^k);}return new String(c); }
  public final int value;

  public IntHashCode(int value) {
    this.value = value;
  }

  @Override
  public int bitLength() {
    return 32;
  }

  @Override
  public byte[] asBytes() {
    // Lowest byte first, the order BytesHashCode.asInt reads back.
    return new byte[] {
      (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)
    };
  }

  @Override
  public int asInt() {
    return value;
  }

  @Override
  public long asLong() {
    throw new IllegalStateException(decodeString(0,52,9793));
  }

  @Override
  public long toLong() {
    // Zero-extends, e.g. value -1 gives 4294967295.
    return UnsignedInts.toLong(value);
  }

  @Override
  public void copyBytesTo(byte[] dest, int offset, int length) {
    for (int i = 0; i < length; i++) {
      // Lowest byte first; through writeBytesTo, length is at most four.
      dest[offset + i] = (byte) (value >> (i * 8));
    }
  }

  @Override
  public boolean equalsBytes(HashCode that) {
    // equals has already ensured that has 32 bits, so its asInt covers all its bytes.
    return value == that.asInt();
  }

  private static final long serialVersionUID = 0;
}

public static final class LongHashCode extends HashCode implements Serializable {
  public final long value;

  public LongHashCode(long value) {
    this.value = value;
  }

  @Override
  public int bitLength() {
    return 64;
  }

  @Override
  public byte[] asBytes() {
    return new byte[] {
      (byte) value,
      (byte) (value >> 8),
      (byte) (value >> 16),
      (byte) (value >> 24),
      (byte) (value >> 32),
      (byte) (value >> 40),
      (byte) (value >> 48),
      (byte) (value >> 56),
    };
  }

  @Override
  public int asInt() {
    // Keeps the low 32 bits, i.e. the first four bytes of asBytes.
    return (int) value;
  }

  @Override
  public long asLong() {
    return value;
  }

  @Override
  public long toLong() {
    return value;
  }

  @Override
  public void copyBytesTo(byte[] dest, int offset, int length) {
    for (int i = 0; i < length; i++) {
      dest[offset + i] = (byte) (value >> (i * 8));
    }
  }

  @Override
  public boolean equalsBytes(HashCode that) {
    // that has 64 bits here, so asLong also succeeds for an eight-byte array hash.
    return value == that.asLong();
  }

  private static final long serialVersionUID = 0;
}

}
