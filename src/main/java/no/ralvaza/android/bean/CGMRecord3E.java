/*
 * Holds one log record of seven int readings and a long itime, and moves it between Android
 * components through Parcel. A public static instance, mGjCGMRecord, serves as a shared template
 * that getCGMRecord copies with Object.clone, so callers get their own record to fill through the
 * setters. The Parcel constructor and writeToParcel must keep the same field order. toString
 * builds a readable dump from labels that decodeString rebuilds out of encodedStrings.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

/**
 * CGM日志3E数据存储类
 *
 */

public class CGMRecord3E implements Parcelable, Cloneable{
    private int index;
    private int temp;
    private int cur1;
    private int cur2;
    private int cur3;
    private int dump;
    private int reindex;
    private long itime;

    /**
     * Public and mutable: any field set on this instance shows up in every later copy returned by
     * getCGMRecord.
     */
    public static CGMRecord3E mGjCGMRecord = new CGMRecord3E();

    /**
     * Object.clone copies each field value, and all fields here are primitives, so setters on the
     * copy never reach the template. Because the class implements Cloneable, the catch branch does
     * not run in practice; if it did, callers would receive null.
     */
    public static CGMRecord3E getCGMRecord() {
        try {
            return (CGMRecord3E) mGjCGMRecord.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public CGMRecord3E() {
    }

    /**
     * Reads seven ints and then the long itime, in exactly the order writeToParcel writes them.
     * Reordering one side without the other scrambles every field that follows.
     */
    public CGMRecord3E(Parcel in) {
        index = in.readInt();
        temp = in.readInt();
        cur1 = in.readInt();
        cur2 = in.readInt();
        cur3 = in.readInt();
        dump = in.readInt();
        reindex = in.readInt();
        itime = in.readLong();
    }

    public static final Creator<CGMRecord3E> CREATOR = new Creator<CGMRecord3E>() {
        @Override
        public CGMRecord3E createFromParcel(Parcel in) {
            return new CGMRecord3E(in);
        }

        @Override
        public CGMRecord3E[] newArray(int size) {
            return new CGMRecord3E[size];
        }
    };

    public static Parcelable.Creator<CGMRecord3E> getCREATOR() {
        return CREATOR;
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

    public int getCur1() {
        return cur1;
    }

    public void setCur1(int cur1) {
        this.cur1 = cur1;
    }

    public int getCur2() {
        return cur2;
    }

    public void setCur2(int cur2) {
        this.cur2 = cur2;
    }

    public int getCur3() {
        return cur3;
    }

    public void setCur3(int cur3) {
        this.cur3 = cur3;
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

    public long getItime() {
        return itime;
    }

    public void setItime(long itime) {
        this.itime = itime;
    }

    @Override
    public String toString() {
        // Each label is a slice of encodedStrings decoded with its own key. For example,
        // decodeString(18, 25, 28913) yields the 7 chars at indices 18 to 24. The slices run back
        // to back from 0 to 71, so the array contents and these bounds must change together.
        return StringBuilderFactory.create(decodeString(0, 18, 29024)).append(index)
                .append(decodeString(18, 25, 28913)).append(temp)
                .append(decodeString(25, 32, 24358)).append(cur1)
                .append(decodeString(32, 39, 19382)).append(cur2)
                .append(decodeString(39, 46, 17981)).append(cur3)
                .append(decodeString(46, 53, 24365)).append(dump)
                .append(decodeString(53, 63, 16926)).append(reindex)
                .append(decodeString(63, 71, 16784)).append(itime).append('}').toString()
                ;
    }
    private static short[] encodedStrings = { 28963, 28967, 28973, 28978, 28933, 28931, 28943, 28946, 28932, 29011, 28965, 28955, 28937, 28942, 28932, 28933, 28952, 29021, 28893, 28881, 28805, 28820, 28828, 28801, 28876, 24330, 24326, 24389, 24403, 24404, 24343, 24347, 19354, 19350, 19413, 19395, 19396, 19332, 19339, 17937, 17949, 18014, 17992, 17999, 17934, 17920, 24321, 24333, 24393, 24408, 24384, 24413, 24336, 16946, 16958, 17004, 17019, 17015, 17008, 17018, 17019, 16998, 16931, 16828, 16816, 16889, 16868, 16889, 16893, 16885, 16813 };

    /**
     * Builds a string of n2 - n chars, each being encodedStrings[n + i] XOR n3 truncated to a
     * char. If n2 is below n, the array allocation throws; if n2 runs past the array length,
     * indexing throws.
     */
    private static String decodeString(int n, int n2, int n3) {
        char[] array = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            array[n4] = (char)(CGMRecord3E.encodedStrings[n + n4] ^ n3);
            ++n4;
        }
        return new String(array);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. This write order is the wire format that the Parcel constructor reads back
     * field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(temp);
        dest.writeInt(cur1);
        dest.writeInt(cur2);
        dest.writeInt(cur3);
        dest.writeInt(dump);
        dest.writeInt(reindex);
        dest.writeLong(itime);
    }



}
