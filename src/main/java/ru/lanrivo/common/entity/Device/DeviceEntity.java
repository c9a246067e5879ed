package ru.lanrivo.common.entity.Device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A CGM device of a user, kept on the device: the transmitter (deviceName, deviceId,
 * blueToothNum, transmitterId), the sensor (sensorNum, snNo), when the sensor was activated and
 * its first reading, the device status, when the app last connected to it (connectMill), and the index of the glucose algorithm's
context for its sensor.
 */
@Entity
public class DeviceEntity implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String userId;
    private String deviceName;
    private String deviceId;
    private String blueToothNum;
    private String transmitterId;
    private String sensorNum;
    private String snNo;
    private Long sensorActiveTime;
    private String algorithmVersion;
    private long transmitterBindTime;
    private long firstBsMill;
    private int deviceStatus;
    private long connectMill;
    private int algorithmContextIndex;
    /** The sensor's other information, written at the end of a full glucose export; not kept in the database. */
    private String sensorOtherInfo;
    private int uploadDeviceStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBlueToothNum() {
        return blueToothNum;
    }

    public void setBlueToothNum(String blueToothNum) {
        this.blueToothNum = blueToothNum;
    }

    public String getTransmitterId() {
        return transmitterId;
    }

    public void setTransmitterId(String transmitterId) {
        this.transmitterId = transmitterId;
    }

    public String getSensorNum() {
        return sensorNum;
    }

    public void setSensorNum(String sensorNum) {
        this.sensorNum = sensorNum;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public Long getSensorActiveTime() {
        return sensorActiveTime;
    }

    public void setSensorActiveTime(Long sensorActiveTime) {
        this.sensorActiveTime = sensorActiveTime;
    }

    public long getTransmitterBindTime() {
        return transmitterBindTime;
    }

    public void setTransmitterBindTime(long transmitterBindTime) {
        this.transmitterBindTime = transmitterBindTime;
    }

    /** The sensor's characteristic (the key AppState.getMaxIndex reads its last reading index by); not kept in the database. */
    private String characteristic;

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getSensorOtherInfo() {
        return sensorOtherInfo;
    }

    public void setSensorOtherInfo(String sensorOtherInfo) {
        this.sensorOtherInfo = sensorOtherInfo;
    }

    public String getAlgorithmVersion() {
        return algorithmVersion;
    }

    public void setAlgorithmVersion(String algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }

    public long getFirstBsMill() {
        return firstBsMill;
    }

    public void setFirstBsMill(long firstBsMill) {
        this.firstBsMill = firstBsMill;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public long getConnectMill() {
        return connectMill;
    }

    public void setConnectMill(long connectMill) {
        this.connectMill = connectMill;
    }

    public int getAlgorithmContextIndex() {
        return algorithmContextIndex;
    }

    public void setAlgorithmContextIndex(int algorithmContextIndex) {
        this.algorithmContextIndex = algorithmContextIndex;
    }

    /** 1 while the device status still has to be sent to the server. */
    public int getUploadDeviceStatus() {
        return uploadDeviceStatus;
    }

    public void setUploadDeviceStatus(int uploadDeviceStatus) {
        this.uploadDeviceStatus = uploadDeviceStatus;
    }

    public DeviceEntity() {
    }

    /** Handed to the next screen in the route's extras. */
    protected DeviceEntity(Parcel in) {
        id = in.readLong();
        userId = in.readString();
        deviceName = in.readString();
        deviceId = in.readString();
        blueToothNum = in.readString();
        transmitterId = in.readString();
        sensorNum = in.readString();
        snNo = in.readString();
        sensorActiveTime = (Long) in.readValue(Long.class.getClassLoader());
        algorithmVersion = in.readString();
        transmitterBindTime = in.readLong();
        firstBsMill = in.readLong();
        deviceStatus = in.readInt();
        connectMill = in.readLong();
        algorithmContextIndex = in.readInt();
        uploadDeviceStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(userId);
        dest.writeString(deviceName);
        dest.writeString(deviceId);
        dest.writeString(blueToothNum);
        dest.writeString(transmitterId);
        dest.writeString(sensorNum);
        dest.writeString(snNo);
        dest.writeValue(sensorActiveTime);
        dest.writeString(algorithmVersion);
        dest.writeLong(transmitterBindTime);
        dest.writeLong(firstBsMill);
        dest.writeInt(deviceStatus);
        dest.writeLong(connectMill);
        dest.writeInt(algorithmContextIndex);
        dest.writeInt(uploadDeviceStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceEntity> CREATOR = new Creator<DeviceEntity>() {
        @Override
        public DeviceEntity createFromParcel(Parcel in) {
            return new DeviceEntity(in);
        }

        @Override
        public DeviceEntity[] newArray(int size) {
            return new DeviceEntity[size];
        }
    };
}
