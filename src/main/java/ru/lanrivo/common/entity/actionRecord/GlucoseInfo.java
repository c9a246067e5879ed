package ru.lanrivo.common.entity.actionRecord;

/**
 * One glucose reading around a meal: time, value and whether it counts.
 */
public class GlucoseInfo implements java.io.Serializable {
    private long t;
    private String v;
    private boolean effective;

    public long getT() {
        return t;
    }

    public String getV() {
        return v;
    }

    public boolean getEffective() {
        return effective;
    }
}
