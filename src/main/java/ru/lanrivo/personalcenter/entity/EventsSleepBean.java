/*
 * Plain holder for one sleep record: begin and end time, a sleep value, its duration and a photo.
 * Each is a string stored as set and null until set. sleepDuration is not computed from the two
 * times.
 */
package ru.lanrivo.personalcenter.entity;

public class EventsSleepBean {

    private String beginTime;
    private String endTime;
    private String sleep;
    private String sleepDuration;
    private String photo;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSleep() {
        return sleep;
    }

    public String getSleepDuration() {
        return sleepDuration;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setSleepDuration(String sleepDuration) {
        this.sleepDuration = sleepDuration;
    }
}
