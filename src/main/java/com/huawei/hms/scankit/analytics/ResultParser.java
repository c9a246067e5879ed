package com.huawei.hms.scankit.analytics;

import android.graphics.Point;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.Result;

/**
 * Reads the content of a decoded code (a link, an e-mail, ...) into an HmsScan; parse gives null
 * when the text is not of the parser's kind.
 */
public abstract class ResultParser {

    public abstract HmsScan parse(Result result);

    /** The decoded text without a leading byte-order mark. */
    public static String getMassagedText(Result result) {
        String text = result.getText();
        if (text != null && text.startsWith("\ufeff")) {
            text = text.substring(1);
        }
        return text;
    }

    /** The text without the white space around it. */
    public static String normalizeText(String text) {
        return text == null ? null : text.trim();
    }

    /** The scan kit's scan type of a code format. */
    public static int convertScanType(BarcodeFormat format) {
        if (format == BarcodeFormat.QR_CODE) {
            return HmsScan.QRCODE_SCAN_TYPE;
        }
        if (format == BarcodeFormat.EAN_8) {
            return HmsScan.EAN8_SCAN_TYPE;
        }
        return HmsScan.FORMAT_UNKNOWN;
    }

    /** The points that mark the code in the image, as whole pixels. */
    public static Point[] convertResultPoints(ResultPoint[] points) {
        if (points == null) {
            return new Point[0];
        }
        Point[] corners = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            corners[i] = new Point((int) points[i].getX(), (int) points[i].getY());
        }
        return corners;
    }
}
