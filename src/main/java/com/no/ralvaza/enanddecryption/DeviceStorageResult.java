/*
 * Carries four storage-related counters, stored as ints, across an Android Parcel. writeToParcel
 * writes them in a fixed order with writeInt. The Parcel constructor, reached through CREATOR,
 * reads them back with readInt in that same order, so the two lists must always match. toString
 * pairs decoded labels with the values.
 */
package com.no.ralvaza.enanddecryption;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

public class DeviceStorageResult implements Parcelable {
    private int u8storage_status; // u8
    private int u16storage_number; // u16
    private int u8config_times; // u8
    private int u8key_times; // u8

    /**
     * Must mirror writeToParcel exactly: four readInt calls in field order. Adding a field on only
     * one side misaligns every field after it.
     */
    public DeviceStorageResult(Parcel in) {
        u8storage_status = in.readInt();
        u16storage_number = in.readInt();
        u8config_times = in.readInt();
        u8key_times = in.readInt();
    }

    /**
     * The platform rebuilds instances and typed arrays through this. Parcelable expects it as a
     * public static field with this name.
     */
    public static final Parcelable.Creator<DeviceStorageResult> CREATOR = new Parcelable
            .Creator<DeviceStorageResult>() {
        @Override
        public DeviceStorageResult createFromParcel(Parcel source) {
            return new DeviceStorageResult(source);
        }

        @Override
        public DeviceStorageResult[] newArray(int size) {
            return new DeviceStorageResult[size];
        }
    };

    public static Parcelable.Creator<DeviceStorageResult> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero means no file descriptors are in the parcelled content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(u8storage_status);
        dest.writeInt(u16storage_number);
        dest.writeInt(u8config_times);
        dest.writeInt(u8key_times);
    }

    /**
     * All four counters start at 0.
     */
    public DeviceStorageResult() {

    }

    public int getU8storage_status() {
        return u8storage_status;
    }

    public void setU8storage_status(int u8storage_status) {
        this.u8storage_status = u8storage_status;
    }

    public int getU16storage_number() {
        return u16storage_number;
    }

    public void setU16storage_number(int u16storage_number) {
        this.u16storage_number = u16storage_number;
    }

    public int getU8config_times() {
        return u8config_times;
    }

    public void setU8config_times(int u8config_times) {
        this.u8config_times = u8config_times;
    }

    public int getU8key_times() {
        return u8key_times;
    }

    public void setU8key_times(int u8key_times) {
        this.u8key_times = u8key_times;
    }

    @Override
    public String toString() {
        // The labels come from consecutive slices of encodedStrings: 0 to 37, 37 to 57, 57 to 74
        // and 74 to 88. Each slice has its own key, and together they use all 88 entries. A
        // closing brace ends the text.
        return StringBuilderFactory.create(decode(0, 37, 17670)).append(u8storage_status)
                .append(decode(37, 57, 30561)).append(u16storage_number)
                .append(decode(57, 74, 23641)).append(u8config_times)
                .append(decode(74, 88, 22754)).append(u8key_times)
                .append('}').toString();
    }

    private static short[] encodedStrings = {17730, 17763, 17776, 17775, 17765, 17763, 17749, 17778, 17769, 17780, 17767, 17761, 17763, 17748, 17763, 17781, 17779, 17770, 17778, 17789, 17779, 17726, 17781, 17778, 17769, 17780, 17767, 17761, 17763, 17753, 17781, 17778, 17767, 17778, 17779, 17781, 17723, 30541, 30529, 30484, 30544, 30551, 30482, 30485, 30478, 30483, 30464, 30470, 30468, 30526, 30479, 30484, 30476, 30467, 30468, 30483, 30556, 23669, 23673, 23596, 23649, 23610, 23606, 23607, 23615, 23600, 23614, 23558, 23597, 23600, 23604, 23612, 23594, 23652, 22734, 22722, 22679, 22746, 22665, 22663, 22683, 22717, 22678, 22667, 22671, 22663, 22673, 22751};

    // XOR-decodes the slice [start, end) of encodedStrings with key
    private static String decode(int start, int end, int key) {
        // The result has end - start chars. For example, decode(74, 88, 22754) XORs the 14 entries
        // at indexes 74 through 87 with 22754.
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
