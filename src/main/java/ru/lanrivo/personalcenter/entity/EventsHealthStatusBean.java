package ru.lanrivo.personalcenter.entity;

/** A health-status record: its picture, the status and when it was noted. */
public class EventsHealthStatusBean {
    private String photo;
    private String status;
    private String time;

    public String getPhoto() {
        return photo;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
