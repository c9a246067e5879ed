/*
 * Holds two like counts as longs, toadayTotal and total, through plain accessors; nothing relates
 * the two values.
 */
package ru.lanrivo.common.entity.personalcenter;

public class MyLikeNumEntity {
    private long toadayTotal;
    private long total;

    public long getToadayTotal() {
        return toadayTotal;
    }

    public long getTotal() {
        return total;
    }

    public void setToadayTotal(long toadayTotal) {
        this.toadayTotal = toadayTotal;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
