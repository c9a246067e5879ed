package ru.lanrivo.common.entity.guardianship;

import java.io.Serializable;
import java.util.List;

import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity;

/**
 * The alarms a user set for a followed relative's glucose: the general settings (otherInfo) and
 * the alarm scenes (each a glucose range, a time window, a ringtone and repeats).
 */
public class RelativesAlarmDetailResponseEntity {
    private OtherInfoDTO otherInfo;
    private List<AlarmSceneVOListDTO> alarmSceneVOList;

    public OtherInfoDTO getOtherInfo() {
        return otherInfo;
    }

    public List<AlarmSceneVOListDTO> getAlarmSceneVOList() {
        return alarmSceneVOList;
    }

    /** The follow's alarm settings, with the device-status alarm and the sync notice sound. */
    public static class OtherInfoDTO extends MyFollowNewEntity.RecordsDTO.OtherInfo {
        private boolean deviceStatusEnable;
        private String dataSyncNoticeSound;

        public boolean isDeviceStatusEnable() {
            return deviceStatusEnable;
        }

        public String getDataSyncNoticeSound() {
            return dataSyncNoticeSound;
        }
    }

    /** One alarm scene. */
    public static class AlarmSceneVOListDTO implements Serializable, android.os.Parcelable {
        /** Read back in the order writeToParcel writes (the scene screens pass it as a Parcelable). */
        public static final Creator<AlarmSceneVOListDTO> CREATOR = new Creator<AlarmSceneVOListDTO>() {
            @Override
            public AlarmSceneVOListDTO createFromParcel(android.os.Parcel in) {
                AlarmSceneVOListDTO scene = new AlarmSceneVOListDTO();
                scene.id = in.readString();
                scene.followId = in.readString();
                scene.sceneName = in.readString();
                scene.sceneType = in.readInt();
                scene.enable = in.readByte() != 0;
                scene.effectiveStartTime = in.readLong();
                scene.effectiveEndTime = in.readLong();
                scene.dataWarnUpper = in.readString();
                scene.dataWarnLower = in.readString();
                scene.ringtone = in.readString();
                scene.retryNum = in.readInt();
                return scene;
            }

            @Override
            public AlarmSceneVOListDTO[] newArray(int size) {
                return new AlarmSceneVOListDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel out, int flags) {
            out.writeString(id);
            out.writeString(followId);
            out.writeString(sceneName);
            out.writeInt(sceneType);
            out.writeByte((byte) (enable ? 1 : 0));
            out.writeLong(effectiveStartTime);
            out.writeLong(effectiveEndTime);
            out.writeString(dataWarnUpper);
            out.writeString(dataWarnLower);
            out.writeString(ringtone);
            out.writeInt(retryNum);
        }

        private String id;
        private String followId;
        private String sceneName;
        private int sceneType;
        private boolean enable;
        private long effectiveStartTime;
        private long effectiveEndTime;
        private String dataWarnUpper;
        private String dataWarnLower;
        private String ringtone;
        private int retryNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFollowId() {
            return followId;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public int getSceneType() {
            return sceneType;
        }

        public void setSceneType(int sceneType) {
            this.sceneType = sceneType;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public long getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(long effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public long getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(long effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getDataWarnUpper() {
            return dataWarnUpper;
        }

        public void setDataWarnUpper(String dataWarnUpper) {
            this.dataWarnUpper = dataWarnUpper;
        }

        public String getDataWarnLower() {
            return dataWarnLower;
        }

        public void setDataWarnLower(String dataWarnLower) {
            this.dataWarnLower = dataWarnLower;
        }

        public String getRingtone() {
            return ringtone;
        }

        public void setRingtone(String ringtone) {
            this.ringtone = ringtone;
        }

        public int getRetryNum() {
            return retryNum;
        }

        public void setRetryNum(int retryNum) {
            this.retryNum = retryNum;
        }
    }
}
