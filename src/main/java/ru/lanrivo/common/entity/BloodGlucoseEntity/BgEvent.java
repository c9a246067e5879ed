package ru.lanrivo.common.entity.BloodGlucoseEntity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A glucose event (a run above or below the target): when it started (ms), its extreme or average
 * value, and how long it lasted (minutes, or index units where GlucoseStats counts readings).
 */
public class BgEvent implements Serializable {
    private Long t;
    private BigDecimal v;
    private BigDecimal duration;

    public BgEvent(Long startTime, BigDecimal value, BigDecimal duration) {
        this.t = startTime;
        this.v = value;
        this.duration = duration;
    }

    public Long getT() {
        return t;
    }

    public BigDecimal getV() {
        return v;
    }

    public BigDecimal getDuration() {
        return duration;
    }
}
