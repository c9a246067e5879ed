// Stand-in for the Huawei scan kit's HmsBuildBitmapOption: the look of a built code picture
// (quiet zone, colours, QR error correction, a logo); callers pass none, so the kit's defaults apply.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;

public class HmsBuildBitmapOption {
    /** A QR code's error correction level and its name. */
    public enum ErrorCorrectionLevel {
        L("L"), M("M"), Q("Q"), H("H");

        public final String value;

        ErrorCorrectionLevel(String value) {
            this.value = value;
        }
    }

    public int margin = 1;
    /** The code's colour; -1: the kit's default. */
    public int bimapColor = -1;
    /** The background's colour; -1: the kit's default. */
    public int bitmapBackgroundColor = -1;
    public ErrorCorrectionLevel QRErrorCorrection;
    public Bitmap logoBitmap;
}
