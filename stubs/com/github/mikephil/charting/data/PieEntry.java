// Stand-in for MPAndroidChart's PieEntry: a pie slice's entry, its value as y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
