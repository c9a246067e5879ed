package ru.lanrivo.common.entity.guardianship;

import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;

/**
 * The relative shown on the guardianship home: the follow, the followed user's id and public info.
 */
public class DefaultUserEntity {
    private String followId;
    private String followedUserId;
    private FollowDetailEntity.FollowedUserInfoDTO followedUserInfo;

    public String getFollowId() {
        return followId;
    }

    public String getFollowedUserId() {
        return followedUserId;
    }

    public FollowDetailEntity.FollowedUserInfoDTO getFollowedUserInfo() {
        return followedUserInfo;
    }
}
