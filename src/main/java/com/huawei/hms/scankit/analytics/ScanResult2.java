/*
 * Holds one scan result: length, width, confidence, text, position and validity flags. Instances
 * are made only through Builder, because the constructor is private. Builder has no setter for
 * length or text, so every built result carries length 0 and the default text. Only confidence can
 * change after construction.
 */
package com.huawei.hms.scankit.analytics;

import android.graphics.Point;

public class ScanResult2 {
    private int length;
    private int width;
    private int confidence;
    private String text;
    private Point position;
    private boolean valid;
    private boolean reversed;

    private ScanResult2(int length, int width, int confidence, String text, Point position, boolean valid) {
        this.length = length;
        this.width = width;
        this.confidence = confidence;
        this.text = text;
        this.position = position;
        this.valid = valid;
    }

    /**
     * Sets the flag on the given instance and returns that same instance rather than a copy.
     */
    public static ScanResult2 withReversed(ScanResult2 result2, boolean reversed) {
        return result2.setReversed(reversed);
    }

    private ScanResult2 setReversed(boolean reversed) {
        this.reversed = reversed;
        return this;
    }

    public Point getPosition() {
        return position;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public int getLength() {
        return length;
    }

    public int getWidth() {
        return width;
    }

    public int getConfidence() {
        return confidence;
    }

    public boolean isValid() {
        return valid;
    }

    public String getText() {
        return text;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Defaults are length 0, width 1, confidence 0, valid true and not reversed; position stays
     * null unless setPosition is called.
     */
    public static class Builder {

        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedTable[start + index] ^ key);
            }
            return new String(chars);
        }

        private static short[] encodedTable = {5859, 5866, 5866};

        private int length = 0;
        private int width = 1;
        private int confidence = 0;
        /**
         * The default text comes from XOR-ing the three table entries with 5772; no setter
         * replaces it.
         */
        private String text = decodeString(0, 3, 5772);
        private Point position;
        private boolean valid = true;
        private boolean reversed = false;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setPosition(Point position) {
            this.position = position;
            return this;
        }

        public Builder setReversed(boolean reversed) {
            this.reversed = reversed;
            return this;
        }

        /**
         * The object is built without the reversed flag, then withReversed sets the flag on that
         * new instance.
         */
        public ScanResult2 build() {
            return ScanResult2.withReversed(new ScanResult2(length, width, confidence, text, position, valid),
                reversed);
        }

        public Builder setConfidence(int confidence) {
            this.confidence = confidence;
            return this;
        }

        public Builder setValid(boolean valid) {
            this.valid = valid;
            return this;
        }
    }
}
