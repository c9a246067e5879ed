// Stand-in for MPAndroidChart's CandleEntry: an entry with high, low, open and close. q() is getHigh,
// as the library's transformer calls it; the entry's y is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f, null);
        this.high = high;
    }

    public float q() {
        return high;
    }
}
