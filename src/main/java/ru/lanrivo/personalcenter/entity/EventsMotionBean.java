/*
 * Plain holder for one exercise record: type, duration, calories, begin and end time, and a photo.
 * All six values are strings stored as given. Nothing links the duration to the begin and end
 * times or checks that the end comes after the begin, so callers must keep them consistent.
 */
package ru.lanrivo.personalcenter.entity;

public class EventsMotionBean {

    private   String motionType;
    /**
     * Stored on its own rather than derived from beginTime and endTime.
     */
    private   String motionDuration;
    private   String calorie;
    private   String beginTime;
    private   String endTime;
    private   String motionPhoto;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCalorie() {
        return calorie;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMotionDuration() {
        return motionDuration;
    }

    public String getMotionPhoto() {
        return motionPhoto;
    }

    public String getMotionType() {
        return motionType;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMotionDuration(String motionDuration) {
        this.motionDuration = motionDuration;
    }

    public void setMotionPhoto(String motionPhoto) {
        this.motionPhoto = motionPhoto;
    }

    public void setMotionType(String motionType) {
        this.motionType = motionType;
    }
}
