package ru.lanrivo.common.entity;

/**
 * Shows or hides a home tab's red dot: type 1 the trend tab, 2 the personal tab.
 */
public class RedDotBean {
    private int type;
    private boolean hide;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
