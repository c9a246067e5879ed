/*
 * Mutable holder for one behavior entry's display data: an icon, a background color, a title and
 * the title's text color. The int fields start at 0 and title at null until the setters run.
 */
package ru.lanrivo.bsmonitoring.entity;

public class BehaviorEntity {
    private int icon;
    private int bgColor;
    private String title;
    private int  titleTextColor;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }
}
