/*
 * Holds six device description strings, manufacturer, model, serial, hardware, firmware and
 * software, and carries them through Android Parcel. Instances come from the six-argument
 * constructor or from CREATOR reading a Parcel, and the setters can replace any value afterwards.
 * Unlike the record classes, it has no shared template and no no-argument constructor. toString
 * nests StringBuilderAppender.appendField calls so that the fields print in declaration order,
 * with labels from decodeString.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringBuilderAppender;
import unnamed.StringBuilderFactory;

/**
 * 设备特征信息-》基础信息
 *
 */

public class CharacticInfoBean implements Parcelable
{
    /**
     * Any of the six strings may be null. Parcel.writeString and readString carry a null through
     * as null.
     */
    private String  mManufacturer;
    private String  mModel;
    private String  mSerial;
    private String  mHardware;
    private String  mFirmware;
    private String  mSoftware;

    /**
     * Reads the six strings in the order writeToParcel writes them: manufacturer, model, serial,
     * hardware, firmware, software.
     */
    public CharacticInfoBean(Parcel in) {
        mManufacturer = in.readString();
        mModel = in.readString();
        mSerial = in.readString();
        mHardware = in.readString();
        mFirmware = in.readString();
        mSoftware = in.readString();
    }

    public static final Creator<CharacticInfoBean> CREATOR = new Creator<CharacticInfoBean>() {
        @Override
        public CharacticInfoBean createFromParcel(Parcel in) {
            return new CharacticInfoBean(in);
        }

        @Override
        public CharacticInfoBean[] newArray(int size) {
            return new CharacticInfoBean[size];
        }
    };

    public String getmManufacturer() {
        return mManufacturer;
    }

    public void setmManufacturer(String mManufacturer) {
        this.mManufacturer = mManufacturer;
    }

    public String getmModel() {
        return mModel;
    }

    public void setmModel(String mModel) {
        this.mModel = mModel;
    }

    public String getmSerial() {
        return mSerial;
    }

    public void setmSerial(String mSerial) {
        this.mSerial = mSerial;
    }

    public String getmHardware() {
        return mHardware;
    }

    public void setmHardware(String mHardware) {
        this.mHardware = mHardware;
    }

    public String getmFirmware() {
        return mFirmware;
    }

    public void setmFirmware(String mFirmware) {
        this.mFirmware = mFirmware;
    }

    public String getmSoftware() {
        return mSoftware;
    }

    public void setmSoftware(String mSoftware) {
        this.mSoftware = mSoftware;
    }

    /**
     * Stores the references exactly as given, with no null or format checks.
     */
    public CharacticInfoBean(String mManufacturer, String mModel, String mSerial, String mHardware, String mFirmware, String mSoftware)
    {
        this.mManufacturer = mManufacturer;
        this.mModel = mModel;
        this.mSerial = mSerial;
        this.mHardware = mHardware;
        this.mFirmware = mFirmware;
        this.mSoftware = mSoftware;
    }

    @Override
    public String toString() {
        // The innermost appendField runs first, so mManufacturer follows the opening label, then
        // mModel, and so on. Each call receives the builder, one field, a quote character and the
        // label for the next field. mSoftware is appended outside the nesting and closed with a
        // quote and '}'.
        return StringBuilderAppender.appendField(StringBuilderAppender.appendField(StringBuilderAppender.appendField(
                StringBuilderAppender.appendField(StringBuilderAppender.appendField(
                        StringBuilderFactory.create(decodeString(0, 33, 21386)), mManufacturer, '\'', decodeString(33, 43, 18489)),
                        mModel, '\'', decodeString(43, 54, 22091)),
                mSerial, '\'', decodeString(54, 67, 20565)),
                mHardware, '\'', decodeString(67, 80, 23694)),
                mFirmware, '\'', decodeString(80, 93, 24274))
                .append(mSoftware).append('\'').append('}').toString()
                ;
    }

    /**
     * Six label slices, of lengths 33, 10, 11, 13, 13 and 13, cover indices 0 to 92 in order.
     */
    private static short[] encodedStrings = { 21449, 21474, 21483, 21496, 21483, 21481, 21502, 21475, 21481, 21443, 21476, 21484, 21477, 21448, 21487, 21483, 21476, 21489, 21479, 21447, 21483, 21476, 21503, 21484, 21483, 21481, 21502, 21503, 21496, 21487, 21496, 21431, 21421, 18453, 18457, 18516, 18548, 18518, 18525, 18524, 18517, 18436, 18462, 22119, 22123, 22054, 22040, 22062, 22073, 22050, 22058, 22055, 22134, 22124, 20601, 20597, 20536, 20509, 20532, 20519, 20529, 20514, 20532, 20519, 20528, 20584, 20594, 23714, 23726, 23779, 23752, 23783, 23804, 23779, 23801, 23791, 23804, 23787, 23731, 23721, 24318, 24306, 24255, 24193, 24253, 24244, 24230, 24229, 24243, 24224, 24247, 24303, 24309 };

    /**
     * Decodes n2 - n chars, each being encodedStrings[n + i] XOR n3 cast to char. For example,
     * decodeString(33, 43, 18489) produces 10 chars.
     */
    private static String decodeString(int n, int n2, int n3) {
        char[] array = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            array[n4] = (char)(CharacticInfoBean.encodedStrings[n + n4] ^ n3);
            ++n4;
        }
        return new String(array);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Every field goes through writeString, which accepts null, so a bean with
     * unset fields still serialises.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mManufacturer);
        dest.writeString(mModel);
        dest.writeString(mSerial);
        dest.writeString(mHardware);
        dest.writeString(mFirmware);
        dest.writeString(mSoftware);
    }
}
