// Stand-in for the Huawei scan kit's HmsScanAnalyzerOptions: the code formats to look for and
// whether the source is a photo (only the members callers use).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int[] scanTypes;
    public final boolean photoMode;

    HmsScanAnalyzerOptions(int[] scanTypes, boolean photoMode) {
        this.scanTypes = scanTypes;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int[] scanTypes = {HmsScanBase.ALL_SCAN_TYPE};
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... more) {
            scanTypes = new int[more.length + 1];
            scanTypes[0] = type;
            System.arraycopy(more, 0, scanTypes, 1, more.length);
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes, photoMode);
        }
    }
}
