/*
 * Holds a reduced log record of index, temp, a single current value, dump, reindex, two warning
 * ints and a long itime. A shared public template, mGjCGMRecord, supplies copies through
 * getGjCGMRecord, can be swapped with setmGjCGMRecord and is read in place with getmGjCGMRecord.
 * Records travel via Parcel, where the Parcel constructor must read the seven ints and one long
 * back in the order writeToParcel writes them. toString builds a labelled dump from decodeString
 * output.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

/**
 * 精简版本日志数据
 *
 */

public class CGMRecordSimpleV120 implements Parcelable, Cloneable
{
    private int     index;
    private int     temp;
    private int     current;
    private int     dump;
    private int     reindex;
    private int     twarn;
    private int     cwarn;
    private long    itime;

    /**
     * Object.clone copies the field values, and every field is a primitive, so setters on the
     * returned copy never reach the template. If the template is null, this throws
     * NullPointerException. The null return is reached only if clone fails, which Cloneable
     * prevents.
     */
    public static CGMRecordSimpleV120 getGjCGMRecord() {
        try {
            return (CGMRecordSimpleV120) mGjCGMRecord.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CGMRecordSimpleV120 mGjCGMRecord = new CGMRecordSimpleV120();

    /**
     * Returns the live template rather than a copy, so changes made through it alter every later
     * getGjCGMRecord result.
     */
    public static CGMRecordSimpleV120 getmGjCGMRecord() {
        return mGjCGMRecord;
    }

    /**
     * Accepts any instance, including null, which then becomes the source for every later
     * getGjCGMRecord call.
     */
    public static void setmGjCGMRecord(CGMRecordSimpleV120 mGjCGMRecord) {
        CGMRecordSimpleV120.mGjCGMRecord = mGjCGMRecord;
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
        // The label slices are contiguous: 26 chars at indices 0 to 25, then 7 at 26 to 32, and so
        // on up to index 83. Each slice passes its own key as n3, and all eight together with the
        // final '}' frame the field values.
        return StringBuilderFactory.create(decodeString(0, 26, 30539)).append(index)
                .append(decodeString(26, 33, 17463)).append(temp)
                .append(decodeString(33, 43, 16510)).append(current)
                .append(decodeString(43, 50, 19853)).append(dump)
                .append(decodeString(50, 60, 19141)).append(reindex)
                .append(decodeString(60, 68, 20543)).append(twarn)
                .append(decodeString(68, 76, 24301)).append(cwarn)
                .append(decodeString(76, 84, 17159)).append(itime).append('}').toString()
                ;
    }

    private static short[] encodedStrings = { 30472, 30476, 30470, 30489, 30510, 30504, 30500, 30521, 30511, 30488, 30498, 30502, 30523, 30503, 30510, 30493, 30586, 30585, 30587, 30512, 30498, 30501, 30511, 30510, 30515, 30582, 17435, 17431, 17475, 17490, 17498, 17479, 17418, 16466, 16478, 16413, 16395, 16396, 16396, 16411, 16400, 16394, 16451, 19873, 19885, 19945, 19960, 19936, 19965, 19888, 19177, 19173, 19127, 19104, 19116, 19115, 19105, 19104, 19133, 19192, 20499, 20511, 20555, 20552, 20574, 20557, 20561, 20482, 24257, 24269, 24206, 24218, 24204, 24223, 24195, 24272, 17195, 17191, 17262, 17267, 17262, 17258, 17250, 17210 };

    /**
     * Decodes n2 - n chars, each being encodedStrings[n + i] XOR n3 cast to char. Bounds that go
     * negative or beyond the array throw instead of returning a partial string.
     */
    private static String decodeString(int n, int n2, int n3) {
        char[] array = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            array[n4] = (char)(CGMRecordSimpleV120.encodedStrings[n + n4] ^ n3);
            ++n4;
        }
        return new String(array);
    }

    /**
     * Read order must match writeToParcel: index, temp, current, dump, reindex, twarn, cwarn, then
     * the long itime.
     */
    public CGMRecordSimpleV120(Parcel in) {
        index = in.readInt();
        temp = in.readInt();
        current = in.readInt();
        dump = in.readInt();
        reindex = in.readInt();
        twarn = in.readInt();
        cwarn = in.readInt();
        itime = in.readLong();
    }

    public CGMRecordSimpleV120() {
    }

    public static final Creator<CGMRecordSimpleV120> CREATOR = new Creator<CGMRecordSimpleV120>() {
        @Override
        public CGMRecordSimpleV120 createFromParcel(Parcel in) {
            return new CGMRecordSimpleV120(in);
        }

        @Override
        public CGMRecordSimpleV120[] newArray(int size) {
            return new CGMRecordSimpleV120[size];
        }
    };

    /**
     * Returns the same CREATOR object that the Android framework looks up by name when it
     * unparcels this type.
     */
    public static Parcelable.Creator<CGMRecordSimpleV120> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(temp);
        dest.writeInt(current);
        dest.writeInt(dump);
        dest.writeInt(reindex);
        dest.writeInt(twarn);
        dest.writeInt(cwarn);
        dest.writeLong(itime);
    }


}
