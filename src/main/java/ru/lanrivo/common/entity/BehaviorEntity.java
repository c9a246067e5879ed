/*
 * Mutable record of one behavior entry, made of five strings and one int type code, that Android
 * can flatten into a Parcel and rebuild. writeToParcel and the Parcel constructor, which CREATOR
 * calls, must handle the fields in the same order, because a Parcel carries no field names.
 */
package ru.lanrivo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BehaviorEntity implements Parcelable {

    private String behaviorId;
    private String userId;
    private String behaviorName;
    private String behaviorTime;
    private String frequency;
    private int behaviorType;

    /**
     * The empty constructor leaves every string null and behaviorType at 0 until the setters fill
     * them.
     */
    public BehaviorEntity() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; adding or moving a
     * field in one method but not the other shifts every later read.
     */
    public BehaviorEntity(Parcel in) {
        behaviorId = in.readString();
        userId = in.readString();
        behaviorName = in.readString();
        behaviorTime = in.readString();
        frequency = in.readString();
        behaviorType = in.readInt();
    }

    public static final Creator<BehaviorEntity> CREATOR = new Creator<BehaviorEntity>() {
        @Override
        public BehaviorEntity createFromParcel(Parcel in) {
            return new BehaviorEntity(in);
        }

        @Override
        public BehaviorEntity[] newArray(int size) {
            return new BehaviorEntity[size];
        }
    };

    public String getBehaviorId() {
        return behaviorId;
    }

    public String getBehaviorName() {
        return behaviorName;
    }

    public String  getBehaviorTime(){
        return behaviorTime;
    }

    public int getBehaviorType() {
        return behaviorType;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getUserId() {
        return userId;
    }

    public void setBehaviorId(String behaviorId) {
        this.behaviorId = behaviorId;
    }

    public void setBehaviorName(String behaviorName) {
        this.behaviorName = behaviorName;
    }

    public void setBehaviorTime(String behaviorTime) {
        this.behaviorTime = behaviorTime;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    @Override
    public int describeContents() {
        // Zero states that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null here; writeString records the null and readString later returns null
        // for it.
        dest.writeString(behaviorId);
        dest.writeString(userId);
        dest.writeString(behaviorName);
        dest.writeString(behaviorTime);
        dest.writeString(frequency);
        dest.writeInt(behaviorType);
    }
}
