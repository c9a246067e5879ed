package ru.lanrivo.common.entity.BloodGlucoseEntity;

import java.math.BigDecimal;

/**
 * A turning point of the glucose curve for MAGE: flag 1 a peak, 2 a valley, and its value.
 */
public class GlucoseWave {
    private int flag;
    private BigDecimal value;

    public GlucoseWave(int flag, BigDecimal value) {
        this.flag = flag;
        this.value = value;
    }

    public int getFlag() {
        return flag;
    }

    public BigDecimal getValue() {
        return value;
    }
}
