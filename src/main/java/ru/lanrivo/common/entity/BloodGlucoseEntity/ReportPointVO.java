/*
 * Serializable pair of a Long timestamp and a BigDecimal value, kept in the fields t and v with
 * getters and setters. toString builds its text from two slices of a static short table, each
 * XOR-ed with its own key by decode, and places the current field values around them.
 */
package ru.lanrivo.common.entity.BloodGlucoseEntity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReportPointVO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 5048642769159370382L;

    private Long       t;
    private BigDecimal v;

    public ReportPointVO(Long timestamp, BigDecimal value) {
        this.t = timestamp;
        this.v = value;
    }

    public Long getT() {
        return t;
    }

    public BigDecimal getV() {
        return v;
    }

    public void setT(Long timestamp) {
        this.t = timestamp;
    }

    public void setV(BigDecimal value) {
        this.v = value;
    }

    @Override
    public String toString() {
        // The slices [0,17) and [17,21) together cover all 21 entries of keyData, and a null t or
        // v is printed as "null" by string concatenation.
        return decode(0, 17, 24501) + t + decode(17, 21, 17624) + v + "}";
    }

    // XOR-decodes the slice [start, end) of keyData with the given key
    private static String decode(int start, int end, int key) {
        // The output length is end - start, so an end below start throws
        // NegativeArraySizeException.
        char[] data = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            data[i] = (char) (keyData[start + i] ^ key);
        }
        return new String(data);
    }

    private static short[] keyData = new short[] { 24551, 24528, 24517, 24538, 24519,
            24513, 24549, 24538, 24540, 24539, 24513, 24561, 24545, 24570, 24526,
            24513, 24456, 17652, 17656, 17582, 17637 };
}
