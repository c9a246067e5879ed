/*
 * Wraps a nullable byte array and treats null like an empty array. It can cross Android Parcels as
 * one byte array, decode little- or big-endian, signed or unsigned integers at an offset from a
 * type code, and print itself as dash-separated hex. readValue, size and toString all check size()
 * before touching data, so a null array gives null or an empty string instead of an exception.
 */
package hexbytes;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ValueRange;

public class HexByteArray implements Parcelable {
    /**
     * Holds the 16 digit characters indexed by nibble value, then the 5-char prefix used by
     * toString.
     */
    private static short[] encodedChars = {
            6953, 6952, 6955, 6954, 6957, 6956, 6959, 6958, 6945, 6944,
            7000, 7003, 7002, 7005, 7004, 7007, 21547, 21555, 21627, 21546,
            21539
    };
    private static String decode(final int startIndex, final int endIndex, final int mask) {
        final char[] outputChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            outputChars[i] = (char) (encodedChars[startIndex + i] ^ mask);
        }
        return new String(outputChars);
    }
    public final static char[] hexDigits = decode(0, 16, 6937).toCharArray();
    /**
     * Android calls this to rebuild instances. createFromParcel reads exactly the single byte
     * array that writeToParcel wrote.
     */
    public static final Parcelable.Creator<HexByteArray> CREATOR = new Parcelable.Creator() {
        @Override
        public HexByteArray createFromParcel(final Parcel source) {
            return new HexByteArray(source);
        }

        @Override
        public HexByteArray[] newArray(int size) {
            return new HexByteArray[size];
        }
    };
    public byte[] data;

    public HexByteArray() {
        this.data = null;
    }

    public HexByteArray(final Parcel parcel) {
        // A null array written by writeByteArray comes back as null here, so null data survives a
        // Parcel round trip.
        this.data = parcel.createByteArray();
    }

    public HexByteArray(@Nullable final byte[] data) {
        this.data = data;
    }

    /****************************************
     *                                      *
     *        Вспомогательные методы        *
     *                                      *
     ****************************************/

    public static int readUint16LE(final byte b1, final byte b2) {
        // Masking with 0xFF stops negative bytes from sign-extending. For example, b1 = 0x34 and
        // b2 = 0x12 give 0x1234 = 4660.
        return (b1 & 0xFF) + ((b2 & 0xFF) << 8);
    }

    public static int readUint32LE(final byte b1, final byte b2, final byte b3, final byte b4) {
        // The fourth byte lands in bit 31, so a value with its high bit set comes out negative as
        // an int; four 0xFF bytes give -1.
        return (b1 & 0xFF) + ((b2 & 0xFF) << 8) + ((b3 & 0xFF) << 16) + ((b4 & 0xFF) << 24);
    }

    /**
     * When the sign bit is set, the result is -(signBit - lower bits). For bits = 8, 0xFF gives
     * -(0x80 - 0x7F) = -1 and 0x80 gives -128. For bits = 32 the int subtraction wraps and still
     * gives the right value: -1 gives -1.
     */
    public static int signExtend(final int val, final int bits) {
        final int signBit = 1 << (bits - 1);
        return ((val & signBit) != 0)
                ? (signBit - ((val & (signBit - 1)))) * -1
                : val;
    }

    /****************************************
     *                                      *
     *                Методы                *
     *                                      *
     ****************************************/

    // The low nibble of the type is the value width in bytes; returns null if it runs past the data.
    @Nullable
    public Integer readValue(final int type, @ValueRange(from = 0x0) int offset) {
        // The width check uses only the low nibble, so 0x14 and 0x114 both need 4 bytes after
        // offset. For example, offset 2 on a 5-byte array returns null for a 4-byte read. With
        // null data the size is 0, so any nonzero width returns null.
        if (((type & 0x0F) + offset) > this.size())
            return null;
        // Type codes: 0x1n is unsigned little-endian, 0x2n signed little-endian, 0x11n unsigned
        // big-endian and 0x12n signed big-endian, where n is the width in bytes.
        switch (type) {
            /* usigned */
            case 0x11:
                return this.data[offset] & 0xFF;
            case 0x12:
                return readUint16LE(this.data[offset], this.data[offset + 0x1]);
            case 0x13:
                // The 3-byte reads pass zero as the fourth byte, so the top 8 bits are always
                // clear before any sign extension.
                return readUint32LE(this.data[offset], this.data[offset + 0x1], this.data[offset + 0x2], (byte) 0x0);
            case 0x14:
                return readUint32LE(this.data[offset], this.data[offset + 0x1], this.data[offset + 0x2], this.data[offset + 0x3]);
            /* signed */
            case 0x21:
                return signExtend(this.data[offset] & 0xFF, 8);
            case 0x22:
                return signExtend(readUint16LE(this.data[offset], this.data[offset + 0x1]), 16);
            case 0x23:
                return signExtend(readUint32LE(this.data[offset], this.data[offset + 0x1], this.data[offset + 0x2], (byte) 0x0), 24);
            case 0x24:
                return signExtend(readUint32LE(this.data[offset], this.data[offset + 0x1], this.data[offset + 0x2], this.data[offset + 0x3]), 32);
            /* usigned BE */
            case 0x112:
                // The big-endian cases reuse the little-endian helpers with the byte order
                // reversed. For example, bytes 0x12, 0x34 at offset give 0x1234.
                return readUint16LE(this.data[offset + 0x1], this.data[offset]);
            case 0x113:
                return readUint32LE(this.data[offset + 0x2], this.data[offset + 0x1], this.data[offset], (byte) 0x0);
            case 0x114:
                return readUint32LE(this.data[offset + 0x3], this.data[offset + 0x2], this.data[offset + 0x1], this.data[offset]);
            /* signed BE */
            case 0x122:
                return signExtend(readUint16LE(this.data[offset + 0x1], this.data[offset]), 16);
            case 0x123:
                return signExtend(readUint32LE(this.data[offset + 0x2], this.data[offset + 0x1], this.data[offset], (byte) 0x0), 24);
            case 0x124:
                return signExtend(readUint32LE(this.data[offset + 0x3], this.data[offset + 0x2], this.data[offset + 0x1], this.data[offset]), 32);
            default:
                // Any other code returns null, including the 1-byte big-endian codes 0x111 and
                // 0x121, which have no case.
                return null;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Nullable
    public byte[] getData() {
        // Returns the held array itself, so changes the caller makes to it show up in this object.
        return data;
    }

    public int size() {
        return this.data != null ? this.data.length : 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Null or empty data returns an empty string with no prefix.
        if (this.size() == 0) {
            return "";
        }
        // Each byte takes two digits plus one dash, except the last, which has no dash. So 4 bytes
        // need 4 × 3 - 1 = 11 chars.
        final char[] hexChars = new char[this.data.length * 3 - 1];
        for (int i = 0; i < this.data.length; i++) {
            final int v = this.data[i] & 0xFF;
            // The high nibble comes first. For example, byte 0xAB (signed -85) becomes v = 171,
            // which indexes digits 10 and then 11.
            hexChars[i * 3] = hexDigits[v >>> 4];
            hexChars[i * 3 + 1] = hexDigits[v & 0x0F];
            if (i != this.data.length - 1)
                hexChars[i * 3 + 2] = '-';
        }
        // The 5-char prefix from the table comes before the digits.
        return new StringBuilder(decode(16, 21, 21507)).append(
                new String(hexChars)
        ).toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the array as one length-prefixed block, which the parcel constructor reads back.
        dest.writeByteArray(this.data);
    }
}
