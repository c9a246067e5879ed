package ru.lanrivo.common.entity.Device;

import unnamed.Entity;
import unnamed.PrimaryKey;

/**
 * A CGM device of a user, kept on the device: the transmitter (deviceName, deviceId,
 * blueToothNum, transmitterId), the sensor (sensorNum, snNo), when the sensor was activated and
 * its first reading, the device status, when the app last connected to it (connectMill), and the index of the glucose algorithm's
context for its sensor.
 */
@Entity
public class DeviceEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String userId;
    private String deviceName;
    private String deviceId;
    private String blueToothNum;
    private String transmitterId;
    private String sensorNum;
    private String snNo;
    private long sensorActiveTime;
    private long firstBsMill;
    private int deviceStatus;
    private long connectMill;
    private int algorithmContextIndex;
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

    public long getSensorActiveTime() {
        return sensorActiveTime;
    }

    public void setSensorActiveTime(long sensorActiveTime) {
        this.sensorActiveTime = sensorActiveTime;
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
}
