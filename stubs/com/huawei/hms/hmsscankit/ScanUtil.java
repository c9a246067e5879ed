// Stand-in for the Huawei scan kit's ScanUtil: decodeWithBitmap reads a QR or Data Matrix code
// from a picture through ZXing's readers (the kit's own decoder is not in the sources; its encoder
// is ZXing's too) and answers null for a picture without one, as the kit does. buildBitmap hands
// the encoding to the kit's own encoder (scankit.analytics.BarcodeEncoder).
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.analytics.BarcodeEncoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ScanUtil {
    private ScanUtil() {
    }

    /** The codes of the options' types (QR code, Data Matrix) found in the picture; null for none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        if (bitmap == null) return null;
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int type : options.scanTypes) {
            if (type == HmsScanBase.QRCODE_SCAN_TYPE || type == HmsScanBase.ALL_SCAN_TYPE) formats.add(BarcodeFormat.QR_CODE);
            if (type == HmsScanBase.DATAMATRIX_SCAN_TYPE || type == HmsScanBase.ALL_SCAN_TYPE) formats.add(BarcodeFormat.DATA_MATRIX);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, options.photoMode);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            int type = result.getBarcodeFormat() == BarcodeFormat.DATA_MATRIX ? HmsScanBase.DATAMATRIX : HmsScanBase.QRCODE;
            return new HmsScan[]{new HmsScan(result.getText(), type)};
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Encodes content as a code of the given kit format into a width x height picture. */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        return new BarcodeEncoder().encodeBitmap(content, type, width, height, option);
    }
}
