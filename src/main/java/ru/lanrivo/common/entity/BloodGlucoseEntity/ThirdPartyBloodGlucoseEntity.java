package ru.lanrivo.common.entity.BloodGlucoseEntity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ThirdPartyBloodGlucoseEntity implements Parcelable {
    /**
     * Because the default long value is 0, Room treats an id of 0 as unset and lets SQLite assign
     * a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String userId;
    private int index;// 血糖数据的索引
    private String glucoseValue;// 血糖的值
    private String macAddress;
    private String bleName;
    private String snNo;
    private long time;

    public ThirdPartyBloodGlucoseEntity(){}

    /**
     * Reads the twelve parceled fields in exactly the order writeToParcel writes them. If either
     * side is reordered without the other, values land in the wrong fields or the read fails.
     */
    public ThirdPartyBloodGlucoseEntity(Parcel in) {
        id = in.readLong();
        userId = in.readString();
        index = in.readInt();
        glucoseValue = in.readString();
        macAddress = in.readString();
        bleName = in.readString();
        snNo = in.readString();
        time = in.readLong();
        unit = in.readString();
        type = in.readString();
        flag = in.readString();
        bgmDataId = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ThirdPartyBloodGlucoseEntity> CREATOR = new Creator<ThirdPartyBloodGlucoseEntity>() {
        @Override
        public ThirdPartyBloodGlucoseEntity createFromParcel(Parcel in) {
            return new ThirdPartyBloodGlucoseEntity(in);
        }

        @Override
        public ThirdPartyBloodGlucoseEntity[] newArray(int size) {
            return new ThirdPartyBloodGlucoseEntity[size];
        }
    };

    public String getBgmDataId() {
        return bgmDataId;
    }

    public void setBgmDataId(String bgmDataId) {
        this.bgmDataId = bgmDataId;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(String glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    /**
     * Field declarations are spread through the class. Room maps every field that has a getter and
     * setter as a column, wherever it is declared.
     */
    private String bgmDataId;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * deviceId is a table column, but neither the Parcel constructor nor writeToParcel includes
     * it, so it is null after unparceling.
     */
    private String deviceId;
    private String flag;
    private String type;
    private String unit;


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must mirror the Parcel constructor. Null strings round-trip, because
        // writeString accepts null and readString returns it.
        dest.writeLong(id);
        dest.writeString(userId);
        dest.writeInt(index);
        dest.writeString(glucoseValue);
        dest.writeString(macAddress);
        dest.writeString(bleName);
        dest.writeString(snNo);
        dest.writeLong(time);
        dest.writeString(unit);
        dest.writeString(type);
        dest.writeString(flag);
        dest.writeString(bgmDataId);
    }
}
