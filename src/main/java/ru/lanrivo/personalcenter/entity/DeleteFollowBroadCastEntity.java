/*
 * Carries a follower id and a follow type through an Android Parcel, so it can travel in an Intent
 * or Bundle. writeToParcel writes the id, then the type. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package ru.lanrivo.personalcenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteFollowBroadCastEntity implements Parcelable {
    private String followId;  //要删除的跟随者的id
    private int followType;  //跟随类型

    public DeleteFollowBroadCastEntity() {
    }

    /**
     * The reads must follow exactly the order used in writeToParcel; any mismatch corrupts both
     * fields.
     */
    public DeleteFollowBroadCastEntity(Parcel in) {
        followId = in.readString();
        followType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFollowId() {
        return followId;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(followId);
        dest.writeInt(followType);
    }

    public static final Creator<DeleteFollowBroadCastEntity> CREATOR = new Creator<DeleteFollowBroadCastEntity>() {
        @Override
        public DeleteFollowBroadCastEntity createFromParcel(Parcel in) {
            return new DeleteFollowBroadCastEntity(in);
        }

        @Override
        public DeleteFollowBroadCastEntity[] newArray(int size) {
            // Returns an empty array of the requested size for the platform to fill.
            return new DeleteFollowBroadCastEntity[size];
        }
    };
}
