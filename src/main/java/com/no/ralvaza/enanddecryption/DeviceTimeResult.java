/*
 * Carries four time-related longs and one int index across an Android Parcel. writeToParcel writes
 * four longs and then one int. The Parcel constructor, reached through CREATOR, reads the same
 * types in the same order. The sequence of types, and not only the field order, must match on both
 * sides. toString combines decoded labels with the values.
 */
package com.no.ralvaza.enanddecryption;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

public class DeviceTimeResult implements Parcelable {

    private long u16startover_time;//16
    private long iactivation_time;
    private long icurrent_time;
    private long ilast_time;
    private int u16last_index;//16
    /**
     * Four readLong calls and then one readInt, mirroring writeToParcel. Reading the index as a
     * long, or moving it earlier, would misread it and every value after it.
     */
    public DeviceTimeResult(Parcel in) {
        u16startover_time = in.readLong();
        iactivation_time = in.readLong();
        icurrent_time = in.readLong();
        ilast_time = in.readLong();
        u16last_index = in.readInt();
    }

    /**
     * The platform rebuilds instances and typed arrays from a Parcel through this. Parcelable
     * expects a public static field with this name.
     */
    public static final Parcelable.Creator<DeviceTimeResult> CREATOR = new Parcelable
            .Creator<DeviceTimeResult>() {
        @Override
        public DeviceTimeResult createFromParcel(Parcel source) {
            return new DeviceTimeResult(source);
        }

        @Override
        public DeviceTimeResult[] newArray(int size) {
            return new DeviceTimeResult[size];
        }
    };

    public static Parcelable.Creator<DeviceTimeResult> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(u16startover_time);
        dest.writeLong(iactivation_time);
        dest.writeLong(icurrent_time);
        dest.writeLong(ilast_time);
        dest.writeInt(u16last_index);
    }

    /**
     * Every time and the index stay 0 until set.
     */
    public DeviceTimeResult() {

    }


    public long getU16startover_time() {
        return u16startover_time;
    }

    public void setU16startover_time(long u16startover_time) {
        this.u16startover_time = u16startover_time;
    }

    public long getIactivation_time() {
        return iactivation_time;
    }

    public void setIactivation_time(long iactivation_time) {
        this.iactivation_time = iactivation_time;
    }

    public long getIcurrent_time() {
        return icurrent_time;
    }

    public void setIcurrent_time(long icurrent_time) {
        this.icurrent_time = icurrent_time;
    }

    public long getIlast_time() {
        return ilast_time;
    }

    public void setIlast_time(long ilast_time) {
        this.ilast_time = ilast_time;
    }

    public int getU16last_index() {
        return u16last_index;
    }

    public void setU16last_index(int u16last_index) {
        this.u16last_index = u16last_index;
    }

    @Override
    public String toString() {
        // Five consecutive slices of encodedStrings give the labels: 0 to 35, 35 to 54, 54 to 70,
        // 70 to 83 and 83 to 99. Each slice has its own key, and together they cover all 99
        // entries. A literal brace closes the text.
        return StringBuilderFactory.create(decode(0, 35, 20670)).append(u16startover_time)
                .append(decode(35, 54, 21279)).append(iactivation_time)
                .append(decode(54, 70, 19655)).append(icurrent_time)
                .append(decode(70, 83, 30222)).append(ilast_time)
                .append(decode(83, 99, 20185)).append(u16last_index)
                .append('}').toString();
    }

    /**
     * Static initialization finishes before toString can run on any instance, so this array's
     * position after toString does not matter.
     */
    private static short[] encodedStrings = {20730, 20699, 20680, 20695, 20701, 20699, 20714, 20695, 20691, 20699, 20716, 20699, 20685, 20683, 20690, 20682, 20677, 20683, 20623, 20616, 20685, 20682, 20703, 20684, 20682, 20689, 20680, 20699, 20684, 20705, 20682, 20695, 20691, 20699, 20611, 21299, 21311, 21366, 21374, 21372, 21355, 21366, 21353, 21374, 21355, 21366, 21360, 21361, 21312, 21355, 21366, 21362, 21370, 21282, 19691, 19687, 19630, 19620, 19634, 19637, 19637, 19618, 19625, 19635, 19608, 19635, 19630, 19626, 19618, 19706, 30242, 30254, 30311, 30306, 30319, 30333, 30330, 30289, 30330, 30311, 30307, 30315, 30259, 20213, 20217, 20140, 20200, 20207, 20149, 20152, 20138, 20141, 20102, 20144, 20151, 20157, 20156, 20129, 20196};

    // XOR-decodes the slice [start, end) of encodedStrings with key
    private static String decode(int start, int end, int key) {
        // The result has end - start chars. For example, decode(70, 83, 30222) XORs the 13 entries
        // at indexes 70 through 82 with 30222 and narrows each to a char.
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
