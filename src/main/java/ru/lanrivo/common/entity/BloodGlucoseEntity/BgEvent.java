package ru.lanrivo.common.entity.BloodGlucoseEntity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A glucose event (a run out of range): its start time in milliseconds, its extreme or average
 * value, and its length in minutes.
 */
public class BgEvent implements Serializable {

    private long startTime;
    private BigDecimal value;
    private BigDecimal duration;

    public BgEvent() {
    }

    public BgEvent(long startTime, BigDecimal value, BigDecimal duration) {
        this.startTime = startTime;
        this.value = value;
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal getDuration() {
        return duration;
    }

    public void setDuration(BigDecimal duration) {
        this.duration = duration;
    }
}
