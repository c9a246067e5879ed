/*
 * Holds nine int values, among them temperature, current and lactate according to the field notes,
 * with a getter and setter for each and Parcelable support. A public static instance,
 * mGjCGMRecord, acts as a shared template. getGjCGMRecord hands out copies of it, so a caller can
 * fill or read one without touching the shared object. The Parcel constructor and writeToParcel
 * must keep the same nine-int order, index first and itime last.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilders;

public class CGMLactateRecord implements Parcelable, Cloneable {
    // encoded string data, decoded by decode()
    private static short[] encoded = {22794, 22798, 22788, 22789, 22824, 22826, 22845, 22824, 22845, 22828, 22811, 22828,
            22826, 22822, 22843, 22829, 22834, 22816, 22823, 22829, 22828, 22833, 22900, 20172, 20160, 20116, 20101,
            20109, 20112, 20189, 29464, 29460, 29527, 29505, 29510, 29510, 29521, 29530, 29504, 29449, 17813, 17817,
            17885, 17868, 17876, 17865, 17796, 21594, 21590, 21508, 21523, 21535, 21528, 21522, 21523, 21518, 21579,
            18470, 18474, 18534, 18539, 18537, 18558, 18539, 18558, 18543, 18487, 16594, 16606, 16522, 16521, 16543,
            16524, 16528, 16579, 17405, 17393, 17330, 17318, 17328, 17315, 17343, 17388, 24367, 24355, 24426, 24439,
            24426, 24430, 24422, 24382};

    /**
     * This field is public, static and not final. Every call to getGjCGMRecord copies whatever
     * object it references at that moment, and setters on it change what later copies start with.
     */
    public static CGMLactateRecord mGjCGMRecord = new CGMLactateRecord();

    /**
     * Returns end - start chars, each being the slice entry XORed with key. toString draws nine
     * contiguous slices covering 0 to 91.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    // 返回单例对象的克隆
    public static CGMLactateRecord getGjCGMRecord() {
        try {
            // Every field is a primitive int, so Object.clone's field-by-field copy fully detaches
            // the result from the template. A null return only comes from
            // CloneNotSupportedException.
            return (CGMLactateRecord)mGjCGMRecord.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    private int index;
    //温度
    private int temp;
    //电流
    private int current;
    private int dump;
    private int reindex;
    //乳酸
    private int lactate;
    private int twarn;
    private int cwarn;
    private int itime;

    public CGMLactateRecord() {
    }

    /**
     * Reads nine ints in writeToParcel's order. Since all nine are ints, a misordering would not
     * fail; it would silently swap values between fields.
     */
    public CGMLactateRecord(Parcel in) {
        index = in.readInt();
        temp = in.readInt();
        current = in.readInt();
        dump = in.readInt();
        reindex = in.readInt();
        lactate = in.readInt();
        twarn = in.readInt();
        cwarn = in.readInt();
        itime = in.readInt();
    }

    /**
     * The framework calls createFromParcel to rebuild a record and newArray to create arrays of
     * them, for example when a parceled list of records is read back.
     */
    public static final Creator<CGMLactateRecord> CREATOR = new Creator<CGMLactateRecord>() {
        @Override
        public CGMLactateRecord createFromParcel(Parcel in) {
            return new CGMLactateRecord(in);
        }

        @Override
        public CGMLactateRecord[] newArray(int size) {
            return new CGMLactateRecord[size];
        }
    };

    public int getCurrent() {
        return current;
    }

    public int getCwarn() {
        return cwarn;
    }

    public int getDump() {
        return dump;
    }

    public int getIndex() {
        return index;
    }

    public int getItime() {
        return itime;
    }

    public int getLactate() {
        return lactate;
    }

    public int getReindex() {
        return reindex;
    }

    public int getTemp() {
        return temp;
    }

    public int getTwarn() {
        return twarn;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setCwarn(int cwarn) {
        this.cwarn = cwarn;
    }

    public void setDump(int dump) {
        this.dump = dump;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItime(int itime) {
        this.itime = itime;
    }

    public void setLactate(int lactate) {
        this.lactate = lactate;
    }

    public void setReindex(int reindex) {
        this.reindex = reindex;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTwarn(int twarn) {
        this.twarn = twarn;
    }

    /**
     * Returns the same object as the public CREATOR field.
     */
    public static Creator<CGMLactateRecord> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor: index, temp, current, dump,
        // reindex, lactate, twarn, cwarn, itime.
        dest.writeInt(index);
        dest.writeInt(temp);
        dest.writeInt(current);
        dest.writeInt(dump);
        dest.writeInt(reindex);
        dest.writeInt(lactate);
        dest.writeInt(twarn);
        dest.writeInt(cwarn);
        dest.writeInt(itime);
    }

    @Override
    public String toString() {
        // One decoded label goes before each of the nine fields in declaration order, and a
        // closing brace ends the text.
        return StringBuilders.of(decode(0, 23, 22857)).append(index).append(decode(23, 30, 20192)).append(temp)
                .append(decode(30, 40, 29492)).append(current).append(decode(40, 47, 17849)).append(dump)
                .append(decode(47, 57, 21622)).append(reindex).append(decode(57, 67, 18442)).append(lactate)
                .append(decode(67, 75, 16638)).append(twarn).append(decode(75, 83, 17361)).append(cwarn)
                .append(decode(83, 91, 24323)).append(itime).append('}').toString();
    }
}
