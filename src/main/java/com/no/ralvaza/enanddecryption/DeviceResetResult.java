/*
 * Carries five reset-related values, all stored as longs, across an Android Parcel. writeToParcel
 * writes the fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so both sequences must always change together. toString joins decoded
 * labels with the field values.
 */
package com.no.ralvaza.enanddecryption;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

public class DeviceResetResult implements Parcelable{
    private long u8reset_iswatchdog;//u8
    private long u8reset_times;// u8
    private long u8reset_synchron; // u8
    private long u16reset_index; // 16
    private long ireset_time_stamp;

    /**
     * Reads in exactly the order writeToParcel writes. Swapping any two reads would shift every
     * later value into the wrong field.
     */
    public DeviceResetResult(Parcel in) {
        u8reset_iswatchdog = in.readLong();
        u8reset_times = in.readLong();
        u8reset_synchron = in.readLong();
        u16reset_index = in.readLong();
        ireset_time_stamp = in.readLong();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel and to allocate typed arrays.
     * Parcelable expects a public static field with this name.
     */
    public static final Parcelable.Creator<DeviceResetResult> CREATOR = new Parcelable
            .Creator<DeviceResetResult>() {
        @Override
        public DeviceResetResult createFromParcel(Parcel source) {
            return new DeviceResetResult(source);
        }

        @Override
        public DeviceResetResult[] newArray(int size) {
            return new DeviceResetResult[size];
        }
    };

    public static Parcelable.Creator<DeviceResetResult> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Each field goes out as a full 64-bit long, so values wider
     * than the u8 or u16 hints pass through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(u8reset_iswatchdog);
        dest.writeLong(u8reset_times);
        dest.writeLong(u8reset_synchron);
        dest.writeLong(u16reset_index);
        dest.writeLong(ireset_time_stamp);
    }

    /**
     * Every field stays 0 until a setter is called.
     */
    public DeviceResetResult() {

    }

    public long getU8reset_iswatchdog() {
        return u8reset_iswatchdog;
    }

    public void setU8reset_iswatchdog(long u8reset_iswatchdog) {
        this.u8reset_iswatchdog = u8reset_iswatchdog;
    }

    public long getU8reset_times() {
        return u8reset_times;
    }

    public void setU8reset_times(long u8reset_times) {
        this.u8reset_times = u8reset_times;
    }

    public long getU8reset_synchron() {
        return u8reset_synchron;
    }

    public void setU8reset_synchron(long u8reset_synchron) {
        this.u8reset_synchron = u8reset_synchron;
    }

    public long getU16reset_index() {
        return u16reset_index;
    }

    public void setU16reset_index(long u16reset_index) {
        this.u16reset_index = u16reset_index;
    }

    public long getIreset_time_stamp() {
        return ireset_time_stamp;
    }

    public void setIreset_time_stamp(long ireset_time_stamp) {
        this.ireset_time_stamp = ireset_time_stamp;
    }

    @Override
    public String toString() {
        // Each label is a consecutive slice of encodedStrings decoded with its own key: 0 to 37,
        // 37 to 53, 53 to 72, 72 to 89 and 89 to 109. Together these cover all 109 entries. A
        // literal closing brace ends the text.
        return StringBuilderFactory.create(decode(0, 37, 17503)).append(u8reset_iswatchdog)
                .append(decode(37, 53, 17805)).append(u8reset_times)
                .append(decode(53, 72, 20883)).append(u8reset_synchron)
                .append(decode(72, 89, 29435)).append(u16reset_index)
                .append(decode(89, 109, 24215)).append(ireset_time_stamp)
                .append('}').toString();
    }

    /**
     * Static initialization completes before any instance exists, so this array is ready even
     * though it is declared after toString.
     */
    private static short[] encodedStrings = {17435, 17466, 17449, 17462, 17468, 17466, 17421, 17466, 17452, 17466, 17451, 17421, 17466, 17452, 17450, 17459, 17451, 17444, 17450, 17511, 17453, 17466, 17452, 17466, 17451, 17408, 17462, 17452, 17448, 17470, 17451, 17468, 17463, 17467, 17456, 17464, 17506, 17825, 17837, 17912, 17845, 17919, 17896, 17918, 17896, 17913, 17874, 17913, 17892, 17888, 17896, 17918, 17840, 20927, 20915, 20966, 20907, 20961, 20982, 20960, 20982, 20967, 20940, 20960, 20970, 20989, 20976, 20987, 20961, 20988, 20989, 20910, 29399, 29403, 29326, 29386, 29389, 29321, 29342, 29320, 29342, 29327, 29348, 29330, 29333, 29343, 29342, 29315, 29382, 24251, 24247, 24318, 24293, 24306, 24292, 24306, 24291, 24264, 24291, 24318, 24314, 24306, 24264, 24292, 24291, 24310, 24314, 24295, 24234};

    // XOR-decodes the slice [start, end) of encodedStrings with key
    private static String decode(int start, int end, int key) {
        // The result has end - start chars. For example, decode(37, 53, 17805) XORs the 16 entries
        // at indexes 37 through 52 with 17805 and narrows each result to a char.
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
