/*
 * Custom reminder settings (name, start and end times, upper and lower bounds as strings, repeat,
 * sound index, vibration and delay flags) that Android components can pass as a Parcelable.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor reads them back
 * in exactly that order, with each boolean as a single byte. CREATOR is the entry point the
 * platform uses to rebuild instances. Any field added, removed or moved must be changed
 * identically in both methods, or every later value is read from the wrong position.
 */
package ru.lanrivo.common.entity.personalcenter;

import android.os.Parcel;
import android.os.Parcelable;

public class DiyReminderBean implements Parcelable
{
    private String diyName;
    private long diyStartTime;
    private long diyEndTime;
    private String diyUpper;
    private String diyLower;
    private boolean isVibrator;
    private int repeat;
    private int voiceIndex;
    /**
     * The explicit false equals the primitive default; the no-argument constructor leaves every
     * other field at 0, false or null.
     */
    private boolean isDelayReminder = false;
    private int abnormalDurationTime;
    private boolean isDefaultDiy;
    private boolean isChecked;
    private boolean isCrossDays;
    private long reminderFirstBsTime;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one, and
     * code building a bean field by field relies on it.
     */
    public DiyReminderBean()
    {

    }

    /**
     * Mirrors writeToParcel step by step, from isDefaultDiy first to reminderFirstBsTime last. Any
     * nonzero byte reads back as true.
     */
    public DiyReminderBean(Parcel in) {
        isDefaultDiy = in.readByte() != 0;
        diyName = in.readString();
        diyStartTime = in.readLong();
        diyEndTime = in.readLong();
        diyUpper = in.readString();
        diyLower = in.readString();
        isVibrator = in.readByte() != 0;
        repeat = in.readInt();
        voiceIndex = in.readInt();
        isDelayReminder = in.readByte() != 0;
        abnormalDurationTime = in.readInt();
        isChecked = in.readByte() != 0;
        isCrossDays = in.readByte() != 0;
        reminderFirstBsTime = in.readLong();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<DiyReminderBean> CREATOR = new Creator<DiyReminderBean>() {
        @Override
        public DiyReminderBean createFromParcel(Parcel in) {
            return new DiyReminderBean(in);
        }

        @Override
        public DiyReminderBean[] newArray(int size) {
            return new DiyReminderBean[size];
        }
    };

    public void setCrossDays(boolean crossDays) {
        isCrossDays = crossDays;
    }

    public int getAbnormalDurationTime() {
        return abnormalDurationTime;
    }

    public long getDiyEndTime() {
        return diyEndTime;
    }

    public String getDiyLower() {
        return diyLower;
    }

    public String getDiyName() {
        return diyName;
    }

    public long getDiyStartTime() {
        return diyStartTime;
    }

    public String getDiyUpper() {
        return diyUpper;
    }

    public long getReminderFirstBsTime() {
        return reminderFirstBsTime;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getVoiceIndex() {
        return voiceIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCrossDays() {
        return isCrossDays;
    }

    public boolean isDefaultDiy() {
        return isDefaultDiy;
    }

    public boolean isDelayReminder() {
        return isDelayReminder;
    }

    public boolean isVibrator() {
        return isVibrator;
    }

    public void setAbnormalDurationTime(int abnormalDurationTime) {
        this.abnormalDurationTime = abnormalDurationTime;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDefaultDiy(boolean defaultDiy) {
        isDefaultDiy = defaultDiy;
    }

    public void setDelayReminder(boolean delayReminder) {
        isDelayReminder = delayReminder;
    }

    public void setDiyEndTime(long diyEndTime) {
        this.diyEndTime = diyEndTime;
    }

    public void setDiyLower(String diyLower) {
        this.diyLower = diyLower;
    }

    public void setDiyName(String diyName) {
        this.diyName = diyName;
    }

    public void setDiyStartTime(long diyStartTime) {
        this.diyStartTime = diyStartTime;
    }

    public void setDiyUpper(String diyUpper) {
        this.diyUpper = diyUpper;
    }

    public void setReminderFirstBsTime(long reminderFirstBsTime) {
        this.reminderFirstBsTime = reminderFirstBsTime;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setVibrator(boolean vibrator) {
        isVibrator = vibrator;
    }

    public void setVoiceIndex(int voiceIndex) {
        this.voiceIndex = voiceIndex;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isDefaultDiy ? 1 : 0));
        dest.writeString(diyName);
        dest.writeLong(diyStartTime);
        dest.writeLong(diyEndTime);
        dest.writeString(diyUpper);
        dest.writeString(diyLower);
        dest.writeByte((byte) (isVibrator ? 1 : 0));
        dest.writeInt(repeat);
        dest.writeInt(voiceIndex);
        dest.writeByte((byte) (isDelayReminder ? 1 : 0));
        dest.writeInt(abnormalDurationTime);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isCrossDays ? 1 : 0));
        dest.writeLong(reminderFirstBsTime);
    }
}
