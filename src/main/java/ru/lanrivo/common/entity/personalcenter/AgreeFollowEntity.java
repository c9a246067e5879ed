package ru.lanrivo.common.entity.personalcenter;

/**
 * Body of an answer to a follow request: the request id, the permissions granted and the status (1 agreed).
 */
public class AgreeFollowEntity {
    private String id;
    private AgreeFollowAuthPermissionEntity authPermission;
    private int status;

    public AgreeFollowEntity() {
    }

    public AgreeFollowEntity(String id, AgreeFollowAuthPermissionEntity authPermission, int status) {
        this.id = id;
        this.authPermission = authPermission;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AgreeFollowAuthPermissionEntity getAuthPermission() {
        return authPermission;
    }

    public void setAuthPermission(AgreeFollowAuthPermissionEntity authPermission) {
        this.authPermission = authPermission;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
