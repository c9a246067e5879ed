package ru.lanrivo.common.entity;

import java.io.Serializable;

/**
 * The events of a day: how many high and low events and how long they lasted, the time spent
 * in the high, target and low ranges, and the total time covered (milliseconds).
 */
public class DailyEventEntity implements Serializable {

    private int highEventCount;
    private long highEventTime;
    private int lowEventCount;
    private long lowEventTime;
    private long rangeHighEventTime;
    private long rangeLowEventTime;
    private long rangeTargetTime;
    private long totalTime;

    public int getHighEventCount() {
        return highEventCount;
    }

    public void setHighEventCount(int highEventCount) {
        this.highEventCount = highEventCount;
    }

    public long getHighEventTime() {
        return highEventTime;
    }

    public void setHighEventTime(long highEventTime) {
        this.highEventTime = highEventTime;
    }

    public int getLowEventCount() {
        return lowEventCount;
    }

    public void setLowEventCount(int lowEventCount) {
        this.lowEventCount = lowEventCount;
    }

    public long getLowEventTime() {
        return lowEventTime;
    }

    public void setLowEventTime(long lowEventTime) {
        this.lowEventTime = lowEventTime;
    }

    public long getRangeHighEventTime() {
        return rangeHighEventTime;
    }

    public void setRangeHighEventTime(long rangeHighEventTime) {
        this.rangeHighEventTime = rangeHighEventTime;
    }

    public long getRangeLowEventTime() {
        return rangeLowEventTime;
    }

    public void setRangeLowEventTime(long rangeLowEventTime) {
        this.rangeLowEventTime = rangeLowEventTime;
    }

    public long getRangeTargetTime() {
        return rangeTargetTime;
    }

    public void setRangeTargetTime(long rangeTargetTime) {
        this.rangeTargetTime = rangeTargetTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
