package ru.lanrivo.personalcenter.entity;

/**
 * A followed person as a row of the follow list shows it: head picture address, name and the
 * state of the person's sensor.
 */
public class FollowPersonBean {
    private String headUrl;
    private String name;
    private String sensorsStatus;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getSensorsStatus() {
        return sensorsStatus;
    }
}
