package ru.lanrivo.common.entity.personalcenter;

/**
 * A followed friend (its parts are those of a follow in MyFollowNewEntity): who, what they share, their device and glucose, likes.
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

    public static class FollowedDeviceGlucoseDataPODTO extends MyFollowNewEntity.RecordsDTO.FollowedDeviceGlucoseDataPODTO {
    }

    public static class FollowedUserInfoDTO extends MyFollowNewEntity.RecordsDTO.FollowedUserInfoDTO {
    }

    public static class PermissionsDTO extends MyFollowNewEntity.RecordsDTO.PermissionsDTO {
    }

    public static class OtherInfoDTO extends MyFollowNewEntity.RecordsDTO.OtherInfo implements java.io.Serializable {
    }

    public static class UserFingerBloodVODTO extends MyFollowNewEntity.RecordsDTO.UserFingerBloodVODTO {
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
}
