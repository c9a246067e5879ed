/*
 * Holds a time string, a device string, an info text and three int codes, each set by its own
 * setter and carried between components as a Parcelable. One public static instance, mBLEInfo, is
 * the shared record, and copyInstance hands out snapshots of it. Later setter calls on the shared
 * instance do not change snapshots already taken. The Parcel constructor and writeToParcel must
 * handle the six fields in the same order.
 */
package no.ralvaza.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldFormatter;
import unnamed.StringBuilders;

public class BLEInfo implements Parcelable, Cloneable {
    // encoded string data, decoded by decode()
    private static short[] encoded = {19148, 19138, 19147, 19143, 19168, 19176, 19169, 19189, 19194, 19175, 19171, 19179,
            19123, 19113, 23587, 23599, 23659, 23658, 23673, 23654, 23660, 23658, 23676, 23602, 23592, 17064, 17060,
            17133, 17130, 17122, 17131, 17081, 17059, 29321, 29317, 29398, 29393, 29380, 29393, 29392, 29398, 29336,
            23977, 23973, 24043, 24032, 24050, 24054, 24049, 24036, 24049, 24048, 24054, 23992, 21957, 21961, 21913,
            21915, 21888, 21894, 21915, 21888, 21917, 21904, 21972};

    /**
     * This field is public, static and not final, so any code can change it through setters or
     * replace it outright. copyInstance clones whatever object it points at when called.
     */
    public static BLEInfo mBLEInfo = new BLEInfo();

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Object.clone copies the fields one by one. Here they are only immutable Strings and ints, so
     * the copy shares no mutable state with mBLEInfo. The method returns null if clone throws, so
     * callers must check for null.
     */
    public static BLEInfo copyInstance() {
        try {
            return (BLEInfo) mBLEInfo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String time;

    private String devices;

    //设备提示信息
    private String info;

    private int status;

    private int newstatus;

    private int priority;

    /**
     * The order must match writeToParcel: three strings, then status, newstatus and priority.
     * Reading out of order would shift every later field.
     */
    public BLEInfo(Parcel in) {
        time = in.readString();
        devices = in.readString();
        info = in.readString();
        status = in.readInt();
        newstatus = in.readInt();
        priority = in.readInt();
    }

    public BLEInfo(){
    }

    public static final Creator<BLEInfo> CREATOR = new Creator<BLEInfo>() {
        @Override
        public BLEInfo createFromParcel(Parcel in) {
            return new BLEInfo(in);
        }

        @Override
        public BLEInfo[] newArray(int size) {
            return new BLEInfo[size];
        }
    };

    public void setNewstatus(int newstatus) {
        this.newstatus = newstatus;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(devices);
        dest.writeString(info);
        dest.writeInt(status);
        dest.writeInt(newstatus);
        dest.writeInt(priority);
    }

    @Override
    public String toString() {
        // The innermost FieldFormatter.append call, for time, runs first, and each result feeds
        // the next call. So the labeled strings come out as time, devices, info, followed by the
        // three ints and a closing brace.
        return FieldFormatter.append(FieldFormatter.append(FieldFormatter.append(
                StringBuilders.of(decode(0, 14, 19086)), time, '\'', decode(14, 25, 23567)),
                devices, '\'', decode(25, 33, 17028)),
                info, '\'', decode(33, 42, 29349)).append(status).append(decode(42, 54, 23941)).append(newstatus)
                .append(decode(54, 65, 21993)).append(priority).append('}').toString();
    }
}
