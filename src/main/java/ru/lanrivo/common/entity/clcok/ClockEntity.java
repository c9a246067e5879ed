package ru.lanrivo.common.entity.clcok;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An alarm clock of a user: its name, repeat frequency, time of day (text and mills), whether it
 * is on, how it notifies, and its alarm id.
 */
@Entity
public class ClockEntity implements android.os.Parcelable {
    private String userId;
    private String name;
    private String frequency;
    private String time;
    private boolean activated;
    private int notifyStyle;
    @PrimaryKey
    private String alarmId;
    private long mills;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public int getNotifyStyle() {
        return notifyStyle;
    }

    public void setNotifyStyle(int notifyStyle) {
        this.notifyStyle = notifyStyle;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public long getMills() {
        return mills;
    }

    public void setMills(long mills) {
        this.mills = mills;
    }

    // Handed between the alarm screens as an intent extra.
    public ClockEntity() {
    }

    protected ClockEntity(android.os.Parcel in) {
        userId = in.readString();
        name = in.readString();
        frequency = in.readString();
        time = in.readString();
        activated = in.readInt() != 0;
        notifyStyle = in.readInt();
        alarmId = in.readString();
        mills = in.readLong();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(frequency);
        dest.writeString(time);
        dest.writeInt(activated ? 1 : 0);
        dest.writeInt(notifyStyle);
        dest.writeString(alarmId);
        dest.writeLong(mills);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClockEntity> CREATOR = new Creator<ClockEntity>() {
        @Override
        public ClockEntity createFromParcel(android.os.Parcel in) {
            return new ClockEntity(in);
        }

        @Override
        public ClockEntity[] newArray(int size) {
            return new ClockEntity[size];
        }
    };
}
