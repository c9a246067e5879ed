// Stand-in for the Huawei scan kit's ScanUtil: decoding a code from a picture. The kit's image
// decoder is not here; codes come to the scanner only through the camera stand-in (ScanCamera),
// so a picture gives no code (null, as the kit answers for a picture without one).
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {
    private ScanUtil() {
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return null;
    }
}
