package ru.lanrivo.common.entity.BloodGlucoseEntity;

import java.io.Serializable;

/**
 * One day of the multi-day overlay: its date text, the start and end of the day in milliseconds,
 * whether it is selected (drawn), and the colour of its line and date chip.
 */
public class MultiDayDateBean implements Serializable {

    private String date;
    private long startMills;
    private long endMills;
    private boolean select;
    private int bgColor;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getStartMills() {
        return startMills;
    }

    public void setStartMills(long startMills) {
        this.startMills = startMills;
    }

    public long getEndMills() {
        return endMills;
    }

    public void setEndMills(long endMills) {
        this.endMills = endMills;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
