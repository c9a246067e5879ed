/*
 * Holds a full log record of eleven values, ten ints (index, temp, current, dump, reindex, glouse,
 * trend and three warning fields) and a long itime, and carries it through Android Parcel. A
 * public static template, mGjCGMRecord, is copied by getGjCGMRecord, can be replaced with
 * setmGjCGMRecord, and is returned as the live object by getmGjCGMRecord. writeToParcel defines
 * the serialised order and the Parcel constructor reads it back. toString combines the field
 * values with labels produced by decodeString.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

/**
 * CGM日志V120数据存储类
 *
 */

public class CGMRecordV120 implements Parcelable, Cloneable{
    private int     index;
    private int     temp;
    private int     current;
    private int     dump;
    private int     reindex;
    private int     glouse;
    private int     trend;
    private int     gwarn;
    private int     twarn;
    private int     cwarn;
    private long    itime;

    /**
     * A shared mutable template: values set on it become the starting values of every copy that
     * getGjCGMRecord hands out.
     */
    public static CGMRecordV120 mGjCGMRecord = new CGMRecordV120();

    /**
     * Object.clone copies all eleven primitive fields, so the copy is independent of the template.
     * If a null template has been installed, this throws NullPointerException. The catch returns
     * null only if cloning fails, which implementing Cloneable prevents.
     */
    public static CGMRecordV120 getGjCGMRecord() {
        try {
            return (CGMRecordV120) mGjCGMRecord.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hands out the template itself. Callers who modify it change the defaults of every later
     * copy.
     */
    public static CGMRecordV120 getmGjCGMRecord() {
        return mGjCGMRecord;
    }

    /**
     * Replaces the template for all later copies. No null check is made here, so a null argument
     * surfaces later in getGjCGMRecord.
     */
    public static void setmGjCGMRecord(CGMRecordV120 mGjCGMRecord) {
        CGMRecordV120.mGjCGMRecord = mGjCGMRecord;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getDump() {
        return dump;
    }

    public void setDump(int dump) {
        this.dump = dump;
    }

    public int getReindex() {
        return reindex;
    }

    public void setReindex(int reindex) {
        this.reindex = reindex;
    }

    public int getGlouse() {
        return glouse;
    }

    public void setGlouse(int glouse) {
        this.glouse = glouse;
    }

    public int getTrend() {
        return trend;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    public int getGwarn() {
        return gwarn;
    }

    public void setGwarn(int gwarn) {
        this.gwarn = gwarn;
    }

    public int getTwarn() {
        return twarn;
    }

    public void setTwarn(int twarn) {
        this.twarn = twarn;
    }

    public int getCwarn() {
        return cwarn;
    }

    public void setCwarn(int cwarn) {
        this.cwarn = cwarn;
    }

    public long getItime() {
        return itime;
    }

    public void setItime(long itime) {
        this.itime = itime;
    }

    @Override
    public String toString() {
        // Eleven label slices run back to back across encodedStrings, from indices 0 to 102. For
        // example, decodeString(20, 27, 22830) yields 7 chars from indices 20 to 26. Each call
        // carries its own key, and the string closes with '}'.
        return StringBuilderFactory.create(decodeString(0, 20, 22671)).append(index)
                .append(decodeString(20, 27, 22830)).append(temp)
                .append(decodeString(27, 37, 20547)).append(current)
                .append(decodeString(37, 44, 29530)).append(dump)
                .append(decodeString(44, 54, 19536)).append(reindex)
                .append(decodeString(54, 63, 22757)).append(glouse)
                .append(decodeString(63, 71, 23780)).append(trend)
                .append(decodeString(71, 79, 29527)).append(gwarn)
                .append(decodeString(79, 87, 17342)).append(twarn)
                .append(decodeString(87, 95, 24194)).append(cwarn).append(decodeString(95, 103, 18056)).append(itime).append('}').toString()
                ;
    }

    private static short[] encodedStrings = { 22732, 22728, 22722, 22749, 22762, 22764, 22752, 22781, 22763, 22745, 22718, 22717, 22719, 22772, 22758, 22753, 22763, 22762, 22775, 22706, 22786, 22798, 22874, 22859, 22851, 22878, 22803, 20591, 20579, 20512, 20534, 20529, 20529, 20518, 20525, 20535, 20606, 29558, 29562, 29502, 29487, 29495, 29482, 29543, 19580, 19568, 19490, 19509, 19513, 19518, 19508, 19509, 19496, 19565, 22729, 22725, 22658, 22665, 22666, 22672, 22678, 22656, 22744, 23752, 23748, 23696, 23702, 23681, 23690, 23680, 23769, 29563, 29559, 29488, 29472, 29494, 29477, 29497, 29546, 17298, 17310, 17354, 17353, 17375, 17356, 17360, 17283, 24238, 24226, 24289, 24309, 24291, 24304, 24300, 24255, 18084, 18088, 18145, 18172, 18145, 18149, 18157, 18101 };

    /**
     * Each output char is encodedStrings[n + i] XOR n3, for i from 0 to n2 - n - 1. n2 below n or
     * past the array length makes the call throw.
     */
    private static String decodeString(int n, int n2, int n3) {
        char[] array = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            array[n4] = (char)(CGMRecordV120.encodedStrings[n + n4] ^ n3);
            ++n4;
        }
        return new String(array);
    }

    /**
     * Ten readInt calls and then readLong, in the same order writeToParcel uses. A Parcel written
     * by any other layout would populate these fields with mismatched values.
     */
    public CGMRecordV120(Parcel in) {
        index = in.readInt();
        temp = in.readInt();
        current = in.readInt();
        dump = in.readInt();
        reindex = in.readInt();
        glouse = in.readInt();
        trend = in.readInt();
        gwarn = in.readInt();
        twarn = in.readInt();
        cwarn = in.readInt();
        itime = in.readLong();
    }

    public CGMRecordV120() {
    }

    public static final Creator<CGMRecordV120> CREATOR = new Creator<CGMRecordV120>() {
        @Override
        public CGMRecordV120 createFromParcel(Parcel in) {
            return new CGMRecordV120(in);
        }

        @Override
        public CGMRecordV120[] newArray(int size) {
            return new CGMRecordV120[size];
        }
    };

    /**
     * Returns the same CREATOR instance that the Android framework looks up by name to rebuild
     * this type from a Parcel.
     */
    public static Parcelable.Creator<CGMRecordV120> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. This order is the layout the Parcel constructor reads back, so the two
     * lists must be edited together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(temp);
        dest.writeInt(current);
        dest.writeInt(dump);
        dest.writeInt(reindex);
        dest.writeInt(glouse);
        dest.writeInt(trend);
        dest.writeInt(gwarn);
        dest.writeInt(twarn);
        dest.writeInt(cwarn);
        dest.writeLong(itime);
    }
}
