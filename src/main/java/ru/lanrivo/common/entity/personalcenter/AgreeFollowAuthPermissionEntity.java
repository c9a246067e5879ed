package ru.lanrivo.common.entity.personalcenter;

/**
 * The permissions granted with an agreed follow request: events, glucose trend and meter readings of the followed user.
 */
public class AgreeFollowAuthPermissionEntity {
    private String followedUserId;
    private boolean eventPermission;
    private boolean trendPermission;
    private boolean bgmPermission;

    public AgreeFollowAuthPermissionEntity() {
    }

    public AgreeFollowAuthPermissionEntity(String followedUserId, boolean eventPermission, boolean trendPermission, boolean bgmPermission) {
        this.followedUserId = followedUserId;
        this.eventPermission = eventPermission;
        this.trendPermission = trendPermission;
        this.bgmPermission = bgmPermission;
    }

    public String getFollowedUserId() {
        return followedUserId;
    }

    public void setFollowedUserId(String followedUserId) {
        this.followedUserId = followedUserId;
    }

    public boolean isEventPermission() {
        return eventPermission;
    }

    public void setEventPermission(boolean eventPermission) {
        this.eventPermission = eventPermission;
    }

    public boolean isTrendPermission() {
        return trendPermission;
    }

    public void setTrendPermission(boolean trendPermission) {
        this.trendPermission = trendPermission;
    }

    public boolean isBgmPermission() {
        return bgmPermission;
    }

    public void setBgmPermission(boolean bgmPermission) {
        this.bgmPermission = bgmPermission;
    }
}
