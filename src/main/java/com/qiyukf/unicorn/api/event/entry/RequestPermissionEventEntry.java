package com.qiyukf.unicorn.api.event.entry;

import java.io.Serializable;
import java.util.List;

/**
 * A permission request the SDK is about to make: the scene it is for and the permissions.
 */
public class RequestPermissionEventEntry implements Serializable {

    private int scenesType;

    private List<String> permissionList;

    public int getScenesType() {
        return scenesType;
    }

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
    }
}
