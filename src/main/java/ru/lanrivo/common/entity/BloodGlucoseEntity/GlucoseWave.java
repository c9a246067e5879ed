package ru.lanrivo.common.entity.BloodGlucoseEntity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A turning point of a glucose curve: flag 1 for a peak, 2 for a valley, with its value.
 */
public class GlucoseWave implements Serializable {

    private int flag;
    private BigDecimal value;

    public GlucoseWave() {
    }

    public GlucoseWave(int flag, BigDecimal value) {
        this.flag = flag;
        this.value = value;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
