package com.qiyukf.nimlib.sdk.settings.model;

/**
 * The do-not-disturb period: whether it is on, and its start and stop times as text.
 */
public interface NoDisturbConfig {

    boolean isOpen();

    void setOpen(boolean open);

    String getStartTimeString();

    String getStopTimeString();

    void setStartTime(String time);

    void setStopTime(String time);
}
