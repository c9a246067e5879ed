/*
 * Simple mutable pair of an int icon value and a share name string, set and read through plain
 * accessors with no validation.
 */
package ru.lanrivo.common.entity;

public class BsShareWayEntity {
    /**
     * 分享图标
     */
    private int shareIcon;
    /**
     * 分享名称
     */
    private String shareName;
    public int getShareIcon() {
        return shareIcon;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
