/*
 * Holds a status code, a one-byte flag and a message, and carries them through an Android Parcel.
 * writeToParcel and the Parcel constructor use the same field order (int, byte, string), so
 * changing one requires the same change in the other.
 */
package com.qiyukf.nimlib.ipc.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class PacketStatus implements Parcelable, Serializable {
    /**
     * Masked text for toString, read in slices by decode.
     */
    private static short[] encodedStrings = {17960, 17932, 17949, 17973, 17936, 17942, 17933, 17974, 17937, 17924, 17937, 17920,
            17950, 17941, 17936, 17942, 17933, 17969, 17948, 17941, 17920, 18008, 17715, 17727, 17783, 17790, 17772,
            17743, 17770, 17772, 17783, 17786, 17787, 17698, 18317, 18305, 18381, 18368, 18386, 18389, 18405, 18372,
            18391, 18376, 18370, 18372, 18408, 18373, 18332, 18310};

    private int code;
    /**
     * Stored as a byte so it can be written with writeByte; the boolean constructor maps true to 1
     * and false to 0.
     */
    private byte flag;
    private String message;

    // Decodes the XOR-masked characters in [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public PacketStatus(int code, boolean flag, String message) {
        this.code = code;
        this.flag = flag ? (byte) 1 : (byte) 0;
        this.message = message;
    }

    /**
     * Reads in the order writeToParcel writes: code, flag, message.
     */
    public PacketStatus(Parcel parcel) {
        this.code = parcel.readInt();
        this.flag = parcel.readByte();
        this.message = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Prints the flag as its number, and ends the message with a quote and a closing brace.
        return decode(0, 22, 18021) + this.code + decode(22, 34, 17695) + this.flag + decode(34, 50, 18337) + this.message + '\'' + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        parcel.writeInt(this.code);
        parcel.writeByte(this.flag);
        parcel.writeString(this.message);
    }

    /**
     * Parcel reads go through the PacketStatus(Parcel) constructor.
     */
    public static final Creator<PacketStatus> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new PacketStatus(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PacketStatus[size];
        }
    };
}
