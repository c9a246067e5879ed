package ru.lanrivo.common.entity.guardianship;

/**
 * Body that sets the relative shown on the guardianship home: the followed user's id.
 */
public class SaveDefaultUserRequestBean {
    private String followedUserId;

    public SaveDefaultUserRequestBean() {
    }

    public SaveDefaultUserRequestBean(String followedUserId) {
        this.followedUserId = followedUserId;
    }

    public String getFollowedUserId() {
        return followedUserId;
    }

    public void setFollowedUserId(String followedUserId) {
        this.followedUserId = followedUserId;
    }
}
