/*
 * Holds a time and a bs value as plain strings with getters and setters; neither value is parsed
 * or checked.
 */
package ru.lanrivo.personalcenter.entity;

public class BsAlarmEventsBean {

    private String time;
    private String bsValue;

    public String getBsValue() {
        return bsValue;
    }

    public String getTime() {
        return time;
    }

    public void setBsValue(String bsValue) {
        this.bsValue = bsValue;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
