package ru.lanrivo.common.entity.personalcenter;

/**
 * A followed friend: who, what they share, their device and glucose, likes.
 */
public class FollowDetailEntity {
    private String userId;
    private String followedUserId;
    private int followType;
    private int status;
    private boolean friendCancelFollow;
    private FollowedUserInfoDTO followedUserInfo;
    private PermissionsDTO permissions;
    private FollowedDeviceGlucoseDataPODTO followedDeviceGlucoseDataPO;
    private OtherInfoDTO otherInfo;
    private LikesStatisticDTO likesStatistic;
    private UserFingerBloodVODTO userFingerBloodVO;

    public String getUserId() {
        return userId;
    }

    public String getFollowedUserId() {
        return followedUserId;
    }

    public int getFollowType() {
        return followType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFriendCancelFollow() {
        return friendCancelFollow;
    }

    public FollowedUserInfoDTO getFollowedUserInfo() {
        return followedUserInfo;
    }

    public PermissionsDTO getPermissions() {
        return permissions;
    }

    public FollowedDeviceGlucoseDataPODTO getFollowedDeviceGlucoseDataPO() {
        return followedDeviceGlucoseDataPO;
    }

    public OtherInfoDTO getOtherInfo() {
        return otherInfo;
    }

    public LikesStatisticDTO getLikesStatistic() {
        return likesStatistic;
    }

    public UserFingerBloodVODTO getUserFingerBloodVO() {
        return userFingerBloodVO;
    }

    /**
     * The followed user's device and latest glucose.
     */
    public static class FollowedDeviceGlucoseDataPODTO {
        private String deviceId;
        private int deviceStatus;
        private int deviceAlarmStatus;
        private long deviceEnableTime;
        private long deviceLastTime;
        private long latestGlucoseTime;
        private String latestGlucoseValue;
        private int bloodGlucoseTrend;
        private String dailyData;

        public String getDeviceId() {
            return deviceId;
        }

        public int getDeviceStatus() {
            return deviceStatus;
        }

        public int getDeviceAlarmStatus() {
            return deviceAlarmStatus;
        }

        public long getDeviceEnableTime() {
            return deviceEnableTime;
        }

        public long getDeviceLastTime() {
            return deviceLastTime;
        }

        public long getLatestGlucoseTime() {
            return latestGlucoseTime;
        }

        public String getLatestGlucoseValue() {
            return latestGlucoseValue;
        }

        public int getBloodGlucoseTrend() {
            return bloodGlucoseTrend;
        }

        public String getDailyData() {
            return dailyData;
        }
    }

    /**
     * Who is followed.
     */
    public static class FollowedUserInfoDTO {
        private String avatar;
        private String userName;
        private String nickName;
        private int drType;

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public int getDrType() {
            return drType;
        }
    }

    /**
     * Likes received: in all and today.
     */
    public static class LikesStatisticDTO {
        private int total;
        private int toadayTotal;

        public int getTotal() {
            return total;
        }

        public int getToadayTotal() {
            return toadayTotal;
        }
    }

    /**
     * The follower's own settings for this follow.
     */
    public static class OtherInfoDTO {
        private String followedRemark;
        private boolean dataSyncEnable;

        public String getFollowedRemark() {
            return followedRemark;
        }

        public boolean isDataSyncEnable() {
            return dataSyncEnable;
        }
    }

    /**
     * What the followed user shares.
     */
    public static class PermissionsDTO {
        private boolean rtGlucose;
        private boolean action;
        private boolean reportHis;

        public boolean isRtGlucose() {
            return rtGlucose;
        }

        public boolean isAction() {
            return action;
        }

        public boolean isReportHis() {
            return reportHis;
        }
    }

    /**
     * The followed user's latest finger blood.
     */
    public static class UserFingerBloodVODTO {
        private long actionStartTime;
        private String fingerBlood;

        public long getActionStartTime() {
            return actionStartTime;
        }

        public String getFingerBlood() {
            return fingerBlood;
        }
    }
}
