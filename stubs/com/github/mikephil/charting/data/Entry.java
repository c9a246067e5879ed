// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data): one point, x and y, with
// the object it was made from. b() is getData, d() is getY, l() is getX, as the app calls them.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float d() {
        return y;
    }

    public float getY() {
        return y;
    }

    public float l() {
        return x;
    }

    public Object b() {
        return data;
    }

    public Object getData() {
        return data;
    }
}
