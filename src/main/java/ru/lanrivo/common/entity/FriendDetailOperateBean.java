package ru.lanrivo.common.entity;

/** One action of a relative's or friend's operation grid: its name and icon. */
public class FriendDetailOperateBean {
    private String name;
    private int resourceID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourceID() {
        return resourceID;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }
}
