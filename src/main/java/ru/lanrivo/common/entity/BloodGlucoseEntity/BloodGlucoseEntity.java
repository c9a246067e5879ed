package ru.lanrivo.common.entity.BloodGlucoseEntity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One glucose reading of a sensor, kept on the device: whose it is (userId), the transmitter
 * (deviceName, bleName) and sensor (sensorNum) it came from, its index in the sensor's history,
 * the value and trend, when it was taken (processedTimeMill) and its status (alarmStatus: 1 valid,
 * 2 not valid, higher values the alarm levels), with the scene and colour marks of finger-blood
 * readings (currentWarning, temperatureWarning), and the server id of its device (deviceId; null
 * until the device's id is known). A reading goes in intents as a Parcelable (the widgets read
 * the glucose broadcast's reading with getParcelableExtra).
 */
@Entity
public class BloodGlucoseEntity implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String userId;
    private String deviceName;
    private String sensorNum;
    private String bleName;
    private int index;
    private float glucoseValue;
    private int glucoseTrend;
    private long processedTimeMill;
    private int alarmStatus;
    private int currentWarning;
    private int temperatureWarning;
    private String deviceId;
    /** How many readings the transmitter still had to send after this one (not stored). */
    private transient int numOfUnreceived;

    public BloodGlucoseEntity() {
    }

    /** Reads the stored fields in the order writeToParcel writes them. */
    protected BloodGlucoseEntity(Parcel in) {
        id = in.readLong();
        userId = in.readString();
        deviceName = in.readString();
        sensorNum = in.readString();
        bleName = in.readString();
        index = in.readInt();
        glucoseValue = in.readFloat();
        glucoseTrend = in.readInt();
        processedTimeMill = in.readLong();
        alarmStatus = in.readInt();
        currentWarning = in.readInt();
        temperatureWarning = in.readInt();
        deviceId = in.readString();
    }

    public static final Creator<BloodGlucoseEntity> CREATOR = new Creator<BloodGlucoseEntity>() {
        @Override
        public BloodGlucoseEntity createFromParcel(Parcel in) {
            return new BloodGlucoseEntity(in);
        }

        @Override
        public BloodGlucoseEntity[] newArray(int size) {
            return new BloodGlucoseEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(userId);
        dest.writeString(deviceName);
        dest.writeString(sensorNum);
        dest.writeString(bleName);
        dest.writeInt(index);
        dest.writeFloat(glucoseValue);
        dest.writeInt(glucoseTrend);
        dest.writeLong(processedTimeMill);
        dest.writeInt(alarmStatus);
        dest.writeInt(currentWarning);
        dest.writeInt(temperatureWarning);
        dest.writeString(deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public String getSensorNum() {
        return sensorNum;
    }

    public void setSensorNum(String sensorNum) {
        this.sensorNum = sensorNum;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public int getGlucoseTrend() {
        return glucoseTrend;
    }

    public void setGlucoseTrend(int glucoseTrend) {
        this.glucoseTrend = glucoseTrend;
    }

    public long getProcessedTimeMill() {
        return processedTimeMill;
    }

    public void setProcessedTimeMill(long processedTimeMill) {
        this.processedTimeMill = processedTimeMill;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getCurrentWarning() {
        return currentWarning;
    }

    public void setCurrentWarning(int currentWarning) {
        this.currentWarning = currentWarning;
    }

    public int getTemperatureWarning() {
        return temperatureWarning;
    }

    public void setTemperatureWarning(int temperatureWarning) {
        this.temperatureWarning = temperatureWarning;
    }

    /** The reading's index among the sensor's valid readings (set by whoever counts them); not kept in the database. */
    private transient int validIndex;

    public int getValidIndex() {
        return validIndex;
    }

    public void setValidIndex(int validIndex) {
        this.validIndex = validIndex;
    }

    public int getNumOfUnreceived() {
        return numOfUnreceived;
    }

    public void setNumOfUnreceived(int numOfUnreceived) {
        this.numOfUnreceived = numOfUnreceived;
    }

    /** The transmitter's raw current, temperature, battery, glucose warning and state of the reading (sent with the upload); not kept in the database. */
    private transient float currentValue;
    private transient float temperatureValue;
    private transient int electric;
    private transient int glucoseWarning;
    private transient int stateValue;

    public float getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    public float getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(float temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getGlucoseWarning() {
        return glucoseWarning;
    }

    public void setGlucoseWarning(int glucoseWarning) {
        this.glucoseWarning = glucoseWarning;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }
}
