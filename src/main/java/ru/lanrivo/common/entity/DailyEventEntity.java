package ru.lanrivo.common.entity;

/**
 * One day's glucose events (GlucoseStats.buildDailyEventEntity): the span covered, the counts of
 * high and low events and the time (ms) spent high, high-in-range, low, low-in-range and in target.
 */
public class DailyEventEntity {
    private long totalTime;
    private int highEventCount;
    private long highEventTime;
    private long rangeHighEventTime;
    private int lowEventCount;
    private long lowEventTime;
    private long rangeLowEventTime;
    private long rangeTargetTime;

    public long getTotalTime() { return totalTime; }
    public void setTotalTime(long totalTime) { this.totalTime = totalTime; }
    public int getHighEventCount() { return highEventCount; }
    public void setHighEventCount(int highEventCount) { this.highEventCount = highEventCount; }
    public long getHighEventTime() { return highEventTime; }
    public void setHighEventTime(long highEventTime) { this.highEventTime = highEventTime; }
    public long getRangeHighEventTime() { return rangeHighEventTime; }
    public void setRangeHighEventTime(long rangeHighEventTime) { this.rangeHighEventTime = rangeHighEventTime; }
    public int getLowEventCount() { return lowEventCount; }
    public void setLowEventCount(int lowEventCount) { this.lowEventCount = lowEventCount; }
    public long getLowEventTime() { return lowEventTime; }
    public void setLowEventTime(long lowEventTime) { this.lowEventTime = lowEventTime; }
    public long getRangeLowEventTime() { return rangeLowEventTime; }
    public void setRangeLowEventTime(long rangeLowEventTime) { this.rangeLowEventTime = rangeLowEventTime; }
    public long getRangeTargetTime() { return rangeTargetTime; }
    public void setRangeTargetTime(long rangeTargetTime) { this.rangeTargetTime = rangeTargetTime; }
}
