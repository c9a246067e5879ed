/*
 * Holds an extended log record, index, reindex, glouse, trend, three warning ints and a long
 * itime, and carries it through Android Parcel. A public static template, mGjCGMRecord, can be
 * replaced with setmGjCGMRecord, read as the live object with getmGjCGMRecord, or copied with
 * getGjCGMRecord. writeToParcel fixes the serialised order and the Parcel constructor mirrors it.
 * toString joins the field values with labels rebuilt by decodeString.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderFactory;

/**
 * CGM日志V120拓展数据存储类
 *
 */

public class CGMRecordExV120 implements Parcelable, Cloneable {

    private int index;
    private int reindex;
    private int glouse;
    private int trend;
    private int gwarn;
    private int twarn;
    private int cwarn;
    private long itime;



    /**
     * Returns a field-by-field copy of whatever template is current at call time, so an instance
     * installed with setmGjCGMRecord shapes later copies. If the template has been set to null,
     * this throws NullPointerException instead of returning. The catch branch matters only if
     * clone fails, which implementing Cloneable prevents.
     */
    public static CGMRecordExV120 getGjCGMRecord() {
        try {
            return (CGMRecordExV120) mGjCGMRecord.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static initialisation completes before any static method runs, so getGjCGMRecord, declared
     * above, already sees this instance.
     */
    public static CGMRecordExV120 mGjCGMRecord = new CGMRecordExV120();

    /**
     * Returns the shared object itself, not a copy, so edits made through it affect all later
     * getGjCGMRecord results.
     */
    public static CGMRecordExV120 getmGjCGMRecord() {
        return mGjCGMRecord;
    }

    /**
     * Accepts any instance, including null, which then becomes the clone source for every later
     * getGjCGMRecord call.
     */
    public static void setmGjCGMRecord(CGMRecordExV120 mGjCGMRecord) {
        CGMRecordExV120.mGjCGMRecord = mGjCGMRecord;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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
        // Eight labels cover encodedStrings indices 0 to 80 in order. For example, the first is 22
        // chars from indices 0 to 21 under key 23576. Each key must match its slice, or the label
        // comes out as different characters.
        return StringBuilderFactory.create(decodeString(0, 22, 23576)).append(index)
                .append(decodeString(22, 32, 17508)).append(reindex)
                .append(decodeString(32, 41, 20147)).append(glouse)
                .append(decodeString(41, 49, 24444)).append(trend)
                .append(decodeString(49, 57, 24480)).append(gwarn)
                .append(decodeString(57, 65, 29431)).append(twarn)
                .append(decodeString(65, 73, 19697)).append(cwarn)
                .append(decodeString(73, 81, 18931)).append(itime).append('}').toString()
                ;
    }

    private static short[] encodedStrings = { 23643, 23647, 23637, 23626, 23677, 23675, 23671, 23658, 23676, 23645, 23648, 23630, 23593, 23594, 23592, 23651, 23665, 23670, 23676, 23677, 23648, 23589, 17480, 17476, 17430, 17409, 17421, 17418, 17408, 17409, 17436, 17497, 20127, 20115, 20180, 20191, 20188, 20166, 20160, 20182, 20110, 24400, 24412, 24328, 24334, 24345, 24338, 24344, 24385, 24460, 24448, 24519, 24535, 24513, 24530, 24526, 24477, 29403, 29399, 29315, 29312, 29334, 29317, 29337, 29386, 19677, 19665, 19602, 19590, 19600, 19587, 19615, 19660, 18911, 18899, 18842, 18823, 18842, 18846, 18838, 18894 };

    /**
     * For i from 0 to n2 - n - 1, each char is encodedStrings[n + i] XOR n3. Bounds outside the
     * array throw.
     */
    private static String decodeString(int n, int n2, int n3) {
        char[] array = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            array[n4] = (char)(CGMRecordExV120.encodedStrings[n + n4] ^ n3);
            ++n4;
        }
        return new String(array);
    }

    /**
     * Makes seven readInt calls and then readLong, matching writeToParcel. No layout marker is
     * written, so both ends must use the same field order.
     */
    public CGMRecordExV120(Parcel in) {
        index = in.readInt();
        reindex = in.readInt();
        glouse = in.readInt();
        trend = in.readInt();
        gwarn = in.readInt();
        twarn = in.readInt();
        cwarn = in.readInt();
        itime = in.readLong();
    }

    public CGMRecordExV120() {
    }

    public static final Creator<CGMRecordExV120> CREATOR = new Creator<CGMRecordExV120>() {
        @Override
        public CGMRecordExV120 createFromParcel(Parcel in) {
            return new CGMRecordExV120(in);
        }

        @Override
        public CGMRecordExV120[] newArray(int size) {
            return new CGMRecordExV120[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(reindex);
        dest.writeInt(glouse);
        dest.writeInt(trend);
        dest.writeInt(gwarn);
        dest.writeInt(twarn);
        dest.writeInt(cwarn);
        dest.writeLong(itime);
    }
}
