/*
 * Holds a permission name and a selection flag; setters store values as given, so the name may be
 * null and isSelect defaults to false.
 */
package ru.lanrivo.common.entity.guardianship;

/**
 * 转发权限
 */
public class SharePermissionEntity {
    private String permissionName;
    private boolean isSelect;

    public String getPermissionName() {
        return permissionName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
