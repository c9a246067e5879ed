// Stand-in for the Huawei scan kit's ScanUtil: decoding a code from a picture. The kit's image
// decoder is not here; codes come to the scanner only through the camera stand-in (ScanCamera),
// so a picture gives no code (null, as the kit answers for a picture without one). buildBitmap
// hands the encoding to the kit's own encoder (scankit.analytics.BarcodeEncoder).
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.scankit.analytics.BarcodeEncoder;

public final class ScanUtil {
    private ScanUtil() {
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return null;
    }

    /** Encodes content as a code of the given kit format into a width x height picture. */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        return new BarcodeEncoder().encodeBitmap(content, type, width, height, option);
    }
}
