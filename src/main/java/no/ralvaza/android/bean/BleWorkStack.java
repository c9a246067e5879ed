/*
 * Carries the working state of one Bluetooth connection: the target device and its name, three int
 * counters, four boolean flags and six device-description strings. A public static instance,
 * mBleWorkStack, serves as shared state. No setters or getters are shown, so apart from the
 * default constructor the fields are filled only by unparceling. Fields travel through a Parcel in
 * a fixed order, and because unparceling uses readBoolean it is limited to API 29 and above.
 * toString assembles a labeled dump of every field, with labels decoded at run time from the short
 * table.
 */
package no.ralvaza.android.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldFormatter;
import unnamed.StringBuilders;
import androidx.annotation.RequiresApi;

public class BleWorkStack implements Parcelable, Cloneable {
    // encoded string data, decoded by decode()
    private static short[] encoded = {30415, 30433, 30440, 30426, 30434, 30463, 30438, 30430, 30457, 30444, 30446, 30438,
            30454, 30432, 30409, 30440, 30459, 30436, 30446, 30440, 30384, 30025, 30021, 29960, 29985, 29952, 29971,
            29964, 29958, 29952, 29995, 29956, 29960, 29952, 30040, 30018, 17333, 17337, 17407, 17397, 17400, 17406,
            17316, 28979, 28991, 29041, 29034, 29042, 28962, 19844, 19848, 19931, 19915, 19913, 19910, 19942, 19933,
            19909, 19861, 29170, 29182, 29099, 29101, 29115, 29100, 29114, 29111, 29101, 29117, 29105, 29104, 29104,
            29115, 29117, 29098, 29155, 20315, 20311, 20250, 20246, 20226, 20227, 20248, 20276, 20248, 20249, 20249,
            20242, 20244, 20227, 20298, 28764, 28752, 28697, 28675, 28721, 28677, 28676, 28696, 28693, 28702, 28676,
            28697, 28691, 28689, 28676, 28697, 28703, 28702, 28749, 22727, 22731, 22681, 22670, 22680, 22686, 22663,
            22687, 22698, 22686, 22687, 22659, 22670, 22661, 22687, 22658, 22664, 22666, 22687, 22658, 22660, 22661,
            22742, 30394, 30390, 30459, 30427, 30455, 30456, 30435, 30448, 30455, 30453, 30434, 30435, 30436, 30451,
            30436, 30379, 30385, 19024, 19036, 18961, 18993, 18963, 18968, 18969, 18960, 19009, 19035, 17628, 17616,
            17565, 17571, 17557, 17538, 17561, 17553, 17564, 17613, 17623, 21358, 21346, 21295, 21258, 21283, 21296,
            21286, 21301, 21283, 21296, 21287, 21375, 21349, 23686, 23690, 23751, 23788, 23747, 23768, 23751, 23773,
            23755, 23768, 23759, 23703, 23693, 19200, 19212, 19265, 19327, 19267, 19274, 19288, 19291, 19277, 19294,
            19273, 19217, 19211};

    /**
     * This field is public, static and not final, so every caller shares one mutable object and
     * any of them can replace it.
     */
    public static BleWorkStack mBleWorkStack = new BleWorkStack();

    /**
     * Builds a string of end - start chars by XORing each table entry in the slice with key.
     * toString draws fifteen slices whose bounds run contiguously from 0 to 210.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 当前蓝牙要操作的设备
     */
    private BluetoothDevice mDevice;

    /**
     * 设备的蓝牙名
     */
    private String mDeviceName;

    /**
     * 解析标记
     */
    private int flag;

    private int  num;

    /**
     * 重搜次数
     */
    private int scanNum;

    /**
     * 手动断开
     */
    private boolean userdisconnect;

    /**
     * 自动重连
     */
    private boolean   mautoConnect;

    private boolean isAuthentication;

    /**
     * 鉴权指令返回结果
     */
    private boolean resultAuthentication;

    /**
     * 生产厂商
     */
    private String mManufacturer;

    /**
     * 设备型号
     */
    private String   mModel;

    /**
     * 设备序列号
     */
    private String   mSerial;

    /**
     * 硬件版本号
     */
    private String   mHardware;

    /**
     * 固件版本号
     */
    private String   mFirmware;

    /**
     * 应用软件版本号
     */
    private String   mSoftware;

    /**
     * Leaves references null, ints 0 and booleans false. This is the state mBleWorkStack starts
     * in.
     */
    public BleWorkStack(){}

    /**
     * Parcel.readBoolean exists only from API level 29, which is why this constructor and
     * createFromParcel carry the annotation.
     */
    @RequiresApi(api = 29)
    public BleWorkStack(Parcel in){
        // The read order must match writeToParcel field for field: device, name, three ints, four
        // booleans, then six strings. Reading one value out of place corrupts every field after
        // it.
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mDeviceName = in.readString();
        flag = in.readInt();
        num = in.readInt();
        scanNum = in.readInt();
        userdisconnect = in.readBoolean();
        mautoConnect = in.readBoolean();
        isAuthentication = in.readBoolean();
        resultAuthentication = in.readBoolean();
        mManufacturer = in.readString();
        mModel = in.readString();
        mSerial = in.readString();
        mHardware = in.readString();
        mFirmware = in.readString();
        mSoftware = in.readString();
    }

    public static final Creator<BleWorkStack> CREATOR = new Creator<BleWorkStack>() {
        // Carries the same API 29 limit as the constructor it calls.
        @RequiresApi(api = 29)
        @Override
        public BleWorkStack createFromParcel(Parcel in) {
            return new BleWorkStack(in);
        }

        @Override
        public BleWorkStack[] newArray(int size) {
            return new BleWorkStack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the device's class name so the Parcel constructor can restore it
        // with BluetoothDevice's class loader.
        dest.writeParcelable(mDevice, flags);
        dest.writeString(mDeviceName);
        dest.writeInt(flag);
        dest.writeInt(num);
        dest.writeInt(scanNum);
        // Parcel.writeBoolean is also an API 29 method. These four booleans pair with the four
        // readBoolean calls in the constructor.
        dest.writeBoolean(userdisconnect);
        dest.writeBoolean(mautoConnect);
        dest.writeBoolean(isAuthentication);
        dest.writeBoolean(resultAuthentication);
        dest.writeString(mManufacturer);
        dest.writeString(mModel);
        dest.writeString(mSerial);
        dest.writeString(mHardware);
        dest.writeString(mFirmware);
        dest.writeString(mSoftware);
    }

    @Override
    public String toString() {
        // The nested FieldFormatter.append calls run innermost first. mDeviceName is formatted,
        // then the three ints and four booleans are appended, then manufacturer, model, serial,
        // hardware and firmware in turn. mSoftware is appended directly, with its closing quote
        // and the final brace added by hand.
        return FieldFormatter.append(FieldFormatter.append(FieldFormatter.append(FieldFormatter.append(
                FieldFormatter.append(FieldFormatter.append(
                StringBuilders.of(decode(0, 21, 30349)).append(mDevice).append(decode(21, 36, 30053)),
                mDeviceName, '\'', decode(36, 43, 17305)).append(flag).append(decode(43, 49, 28959)).append(num)
                .append(decode(49, 59, 19880)).append(scanNum).append(decode(59, 76, 29150)).append(userdisconnect)
                .append(decode(76, 91, 20343)).append(mautoConnect).append(decode(91, 110, 28784))
                .append(isAuthentication).append(decode(110, 133, 22763)).append(resultAuthentication)
                .append(decode(133, 150, 30358)),
                mManufacturer, '\'', decode(150, 160, 19068)),
                mModel, '\'', decode(160, 171, 17648)),
                mSerial, '\'', decode(171, 184, 21314)),
                mHardware, '\'', decode(184, 197, 23722)),
                mFirmware, '\'', decode(197, 210, 19244)).append(mSoftware)
                .append('\'').append('}').toString();
    }
}
