// Stand-in for the Huawei scan kit's ScanUtil: decoding a code from a picture. The kit's image
// decoder is not here; codes come to the scanner only through the camera stand-in (ScanCamera),
// so a picture gives no code (null, as the kit answers for a picture without one). buildBitmap
// encodes a code into a picture; the encoding itself is done by ZXing (com.google.zxing:core).
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

public final class ScanUtil {
    private ScanUtil() {
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return null;
    }

    /** Encodes content as a code of the given kit format into a width x height picture, black on white. */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        BarcodeFormat format = type == HmsScanBase.DATAMATRIX ? BarcodeFormat.DATA_MATRIX : BarcodeFormat.QR_CODE;
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e.getMessage(), e);
        }
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
