/*
 * Holds one third-party device record that is stored as a Room table row and passed between
 * Android components as a Parcelable. Room reads and fills the fields through the getters and
 * setters. The Parcel constructor and writeToParcel copy the same ten fields in the same order, so
 * any change to one must be mirrored in the other.
 */
package ru.lanrivo.common.entity.Device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ThirdPartyDeviceEntity implements Parcelable {
    /**
     * Room generates the key on insert when id is 0, so new records should leave it unset; a
     * nonzero id makes a REPLACE insert overwrite that existing row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 设备编号
     */
    private String snNo;

    private String name;

    private String macAddress;

    private String deviceMode;

    private String userId;

    private String deviceId;

    private long timeStamp;

    /**
     * Zero means no connection has been recorded. The DAO's last-device queries skip such rows and
     * pick the largest value.
     */
    private long connectTime;
    private int uploadDeviceStatus;

    public int getUploadDeviceStatus() {
        return uploadDeviceStatus;
    }

    public void setUploadDeviceStatus(int uploadDeviceStatus) {
        this.uploadDeviceStatus = uploadDeviceStatus;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    /**
     * 用户 id
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }


    /**
     * Leaves every field at its default: id 0 so an insert generates a key, the other numbers 0,
     * and the strings null.
     */
    public ThirdPartyDeviceEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: one long, six strings, two longs, one int.
     * Swapping the two long reads, for example, would put connectTime into timeStamp and the
     * reverse.
     */
    public ThirdPartyDeviceEntity(Parcel in) {
        id = in.readLong();
        snNo = in.readString();
        name = in.readString();
        macAddress = in.readString();
        deviceMode = in.readString();
        userId = in.readString();
        deviceId = in.readString();
        timeStamp = in.readLong();
        connectTime = in.readLong();
        uploadDeviceStatus = in.readInt();
    }

    /**
     * The framework uses this to rebuild single instances and typed arrays when unparcelling, so
     * the field must stay public, static and named CREATOR.
     */
    public static final Creator<ThirdPartyDeviceEntity> CREATOR = new Creator<ThirdPartyDeviceEntity>() {
        @Override
        public ThirdPartyDeviceEntity createFromParcel(Parcel in) {
            return new ThirdPartyDeviceEntity(in);
        }

        @Override
        public ThirdPartyDeviceEntity[] newArray(int size) {
            return new ThirdPartyDeviceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString then returns null, so unset strings survive the
        // round trip.
        dest.writeLong(id);
        dest.writeString(snNo);
        dest.writeString(name);
        dest.writeString(macAddress);
        dest.writeString(deviceMode);
        dest.writeString(userId);
        dest.writeString(deviceId);
        dest.writeLong(timeStamp);
        dest.writeLong(connectTime);
        dest.writeInt(uploadDeviceStatus);
    }
}
