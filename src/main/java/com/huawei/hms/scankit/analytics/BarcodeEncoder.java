/*
 * Renders text as a barcode bitmap of a requested scan type and size. encodeBitmap checks the size
 * and content length, then picks a margin, colours, error-correction level and barcode format from
 * the type and the optional build options. It calls encode, which hands the work to a new
 * format-specific writer and returns that writer's bit matrix. The matrix is painted pixel by
 * pixel into an ARGB bitmap, either with a logo pasted over its centre or scaled to fit the
 * request for linear and PDF417 codes. Success and most failures are passed to BuildBitmapReporter
 * with a status code and a bundle built from the inputs.
 */
package com.huawei.hms.scankit.analytics;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.hmsscankit.BuildBitmapReporter;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.util.BitUtil;
import com.huawei.hms.scankit.util.Log2;

import java.util.Hashtable;
import java.util.Map;

public final class BarcodeEncoder implements BarcodeWriter {
    private static short[] encryptedChars = {6176, 6177, 6195, 6264, 6253, 2536, 2505, 2504, 2443, 2551, 2548, 2438, 2501, 2505,
            2498, 2499, 2438, 2517, 2510, 2505, 2515, 2506, 2498, 2438, 2504, 2505, 2514, 2438, 2501, 2505, 2504, 2514,
            2503, 2511, 2504, 2517, 2438, 2506, 2505, 2497, 2505, 2517, 1927, 1983, 1958, 1982, 1955, 1932, 1957, 1976,
            1959, 1963, 1982, 1949, 1976, 1955, 1982, 1967, 1976, 7018, 6992, 7016, 7025, 7017, 7028, 7021, 7025, 7032,
            6973, 6944, 6944, 6973, 6956, 7035, 6973, 7009, 7009, 6973, 7029, 6992, 7016, 7025, 7017, 7028, 7021, 7025,
            7032, 6973, 6944, 6944, 6973, 6956, 7035, 6973, 7009, 7009, 6973, 6972, 7023, 7032, 7003, 7026, 7023, 7024,
            7003, 7025, 7036, 7034, 6996, 7025, 7025, 7032, 7034, 7036, 7025, 7004, 7023, 7034, 7016, 7024, 7032, 7027,
            7017, 7000, 7013, 7038, 7032, 7021, 7017, 7028, 7026, 7027, 6951, 7038, 7026, 7027, 7017, 7032, 7027, 7017,
            7022, 6963, 7025, 7032, 7027, 7034, 7017, 7029, 6973, 6947, 6973, 6959, 6948, 6952, 6958, 1226, 1254, 1255,
            1277, 1260, 1255, 1277, 1193, 1248, 1274, 1193, 1260, 1252, 1273, 1277, 1264, 763, 734, 734, 727, 725, 723,
            734, 755, 704, 725, 711, 735, 727, 732, 710, 759, 714, 721, 727, 706, 710, 731, 733, 732, 648, 709, 731,
            726, 710, 730, 658, 660, 658, 730, 727, 731, 725, 730, 710, 658, 705, 730, 733, 711, 734, 726, 658, 652,
            642, 658, 660, 658, 654, 647, 643, 640, 642, 2333, 2364, 2419, 2358, 2365, 2352, 2364, 2359, 2358, 2337,
            2419, 2354, 2341, 2354, 2362, 2367, 2354, 2353, 2367, 2358, 2419, 2357, 2364, 2337, 2419, 2357, 2364, 2337,
            2366, 2354, 2343, 2419};

    // XOR-decodes the slice [start, end) of encryptedChars with the given key
    private static String decrypt(int start, int end, int key)
    {
        char[] chars = new char[end-start];
        int index;
        for(index = 0; index < end-start; index = index+1) {
            chars[index] = ((char)(BarcodeEncoder.encryptedChars[start+index]^key));
        }
        return new String(chars);
    }

    /**
     * Returns the bitmap, or null when the writer yields no matrix or no bitmap results. Throws
     * WriterException for a bad size, empty or over-long content, a logo on a non-QR type, or any
     * failure while encoding and painting.
     */
    public Bitmap encodeBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option) throws WriterException {
        boolean scaleToFit;
        BarcodeFormat format;
        // The bundle is built before any check so that every reported status, including the early
        // rejections, carries the same summary of the inputs.
        Bundle bundleForLog = BuildBitmapReporter.createBundle(content, type, width, height, option);
        Bitmap bitmap = null;
        // Each side must lie in 1..5120; for example 0x300 or 6000x100 is rejected with status
        // -1010 before the content is looked at.
        if((width <= 0 || height <= 0) || (width > 5120 || height > 5120)) {
            BuildBitmapReporter.report(-1010, bitmap, bundleForLog);
            throw new WriterException(BarcodeEncoder.decrypt(171, 228, 690));
        }
        if(TextUtils.isEmpty(content)) {
            BuildBitmapReporter.report(-1011, bitmap, bundleForLog);
            throw new WriterException(BarcodeEncoder.decrypt(155, 171, 1161));
        }
        else {
            // Content longer than 2953 characters skips this whole block and falls through to the
            // -1012 rejection.
            if((content.length()) <= 2953) {
                // The default quiet-zone margin depends on the type: 1 for QR and for unlisted
                // types, one thirtieth of the width for PDF417 (width 600 gives 20), and 6 for the
                // linear types.
                int margin = 1;
                if(type == HmsScanBase.QRCODE_SCAN_TYPE) {
                    margin = 1;
                }
                else if(type == HmsScanBase.PDF417_SCAN_TYPE) {
                    margin = width / 30;
                }
                else if((type == HmsScanBase.EAN13_SCAN_TYPE || type == HmsScanBase.EAN8_SCAN_TYPE || type == HmsScanBase.CODE39_SCAN_TYPE || type == HmsScanBase.CODE93_SCAN_TYPE || type == HmsScanBase.CODE128_SCAN_TYPE || type == HmsScanBase.CODABAR_SCAN_TYPE || type == HmsScanBase.ITF14_SCAN_TYPE || type == HmsScanBase.UPCCODE_A_SCAN_TYPE) || type == HmsScanBase.UPCCODE_E_SCAN_TYPE) {
                    margin = 6;
                }

                // The default foreground is opaque black in ARGB. The background default is the
                // other constant, which is reused below when the option leaves the background
                // unset.
                int foregroundColor = -16777216;
                int backgroundColor = -197381;
                String ecLevel = ErrorCorrectionLevel.L.toString();
                // In the option, -1 as a colour means unset, so passing -1 keeps the defaults. A
                // null error-correction level falls back to L.
                if(option != null) {
                    // a margin of 1 keeps the default margin of the barcode type
                    if(option.margin != 1) {
                        margin = option.margin;
                    }

                    int optionColor = option.bimapColor;
                    if(optionColor != -1) {
                        foregroundColor = optionColor;
                    }

                    backgroundColor = option.bitmapBackgroundColor;
                    if(backgroundColor == -1) {
                        backgroundColor = -197381;
                    }

                    HmsBuildBitmapOption.ErrorCorrectionLevel optionLevel = option.QRErrorCorrection;
                    if(optionLevel == null) {
                        ecLevel = ErrorCorrectionLevel.L.toString();
                    }
                    else {
                        ecLevel = optionLevel.value;
                    }
                }

                // Hints carry the character set, the margin and, for QR and PDF417, the
                // error-correction setting; the chosen writer reads them from this map.
                Hashtable hints = new Hashtable();
                hints.put(EncodeHintType.CHARACTER_SET, BarcodeEncoder.decrypt(0, 5, 6229));
                hints.put(EncodeHintType.MARGIN, margin);
                if(type == HmsScanBase.AZTEC_SCAN_TYPE) {
                    scaleToFit = false;
                    format = BarcodeFormat.AZTEC;
                }
                else if(type == HmsScanBase.DATAMATRIX_SCAN_TYPE) {
                    scaleToFit = false;
                    format = BarcodeFormat.DATA_MATRIX;
                }
                else if(type == HmsScanBase.PDF417_SCAN_TYPE) {
                    scaleToFit = true;
                    // PDF417 is given an integer error-correction level here rather than the QR
                    // letter string.
                    hints.put(EncodeHintType.ERROR_CORRECTION, 2);
                    format = BarcodeFormat.PDF_417;
                }
                else if(type == HmsScanBase.QRCODE_SCAN_TYPE) {
                    scaleToFit = false;
                    hints.put(EncodeHintType.ERROR_CORRECTION, ecLevel);
                    format = BarcodeFormat.QR_CODE;
                }
                else if(type == HmsScanBase.CODABAR_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.CODABAR;
                }
                else if(type == HmsScanBase.CODE39_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.CODE_39;
                }
                else if(type == HmsScanBase.CODE93_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.CODE_93;
                }
                else if(type == HmsScanBase.CODE128_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.CODE_128;
                }
                else if(type == HmsScanBase.EAN8_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.EAN_8;
                }
                else if(type == HmsScanBase.EAN13_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.EAN_13;
                }
                else if(type == HmsScanBase.ITF14_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.ITF;
                }
                else if(type == HmsScanBase.UPCCODE_A_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.UPC_A;
                }
                else if(type == HmsScanBase.UPCCODE_E_SCAN_TYPE) {
                    scaleToFit = true;
                    format = BarcodeFormat.UPC_E;
                }
                else {
                    // An unknown type is encoded as a QR code with the chosen level and no
                    // scaling.
                    scaleToFit = false;
                    format = BarcodeFormat.QR_CODE;
                    hints.put(EncodeHintType.ERROR_CORRECTION, ecLevel);
                }

                // a logo is only supported on QR codes
                if(!(option == null || option.logoBitmap == null) && !(format == BarcodeFormat.QR_CODE)) {
                    // This check runs before the try block, so this rejection is thrown without
                    // any status being reported.
                    throw new WriterException(BarcodeEncoder.decrypt(5, 42, 2470));
                }

                try {
                    // A logo hides part of the code, so level H replaces the chosen
                    // error-correction level and the LOGO hint is passed to the QR writer.
                    if(format == BarcodeFormat.QR_CODE && (option != null) && (option.logoBitmap != null)) {
                        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H.toString());
                        hints.put(EncodeHintType.LOGO, Boolean.TRUE);
                    }

                    BitMatrix bitMatrix = this.encode(content, format, width, height, hints);
                    // A null matrix returns null at once, with no status reported.
                    if(bitMatrix == null) {
                        return bitmap;
                    }

                    if((option != null) && (option.logoBitmap != null) && (format == BarcodeFormat.QR_CODE)) {
                        // the logo is drawn over the centre of the code, replacing its modules
                        int logoHalfSize = (bitMatrix.getWidth() - margin * 2) / 8;
                        int centerX = bitMatrix.getWidth() / 2;
                        int centerY = bitMatrix.getHeight() / 2;
                        Matrix logoMatrix = new Matrix();
                        float logoSize = ((float)logoHalfSize) * 2f;
                        logoMatrix.setScale(logoSize / ((float)option.logoBitmap.getWidth()), logoSize / ((float)option.logoBitmap.getHeight()));
                        Bitmap scaledLogo = Bitmap.createBitmap(option.logoBitmap, 0, 0, option.logoBitmap.getWidth(), option.logoBitmap.getHeight(), logoMatrix, false);
                        // The output is a width-by-width square whatever height was requested. The
                        // loop reads the matrix over that square, so it relies on the matrix being
                        // at least that large.
                        int[] pixels = new int[width * width];
                        int row = 0;
                        while(row < width) {
                            int column;
                            for(column = 0; column < width; ++column) {
                                // The bounds are strict, so with centre 200 and half size 49 the
                                // logo fills columns and rows 152..248. The getPixel offsets then
                                // run 1..97, inside the 98-pixel scaled logo.
                                if((column > centerX - logoHalfSize) && (column < centerX + logoHalfSize) && (row > centerY - logoHalfSize) && (row < centerY + logoHalfSize)) {
                                    pixels[row * width + column] = scaledLogo.getPixel(column - centerX + logoHalfSize, row - centerY + logoHalfSize);
                                }
                                else if(bitMatrix.get(column, row)) {
                                    pixels[row * width + column] = foregroundColor;
                                }
                                else {
                                    pixels[row * width + column] = backgroundColor;
                                }
                            }

                            ++row;
                        }

                        bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
                        bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
                    }
                    else {
                        // Without a logo, the bitmap first takes the matrix's own size, one pixel
                        // per matrix cell.
                        int matrixWidth = bitMatrix.getWidth();
                        int matrixHeight = bitMatrix.getHeight();
                        int[] pixels = new int[matrixWidth * matrixHeight];
                        int row = 0;
                        while(row < matrixHeight) {
                            int column;
                            for(column = 0; column < matrixWidth; ++column) {
                                if(bitMatrix.get(column, row)) {
                                    pixels[row * matrixWidth + column] = foregroundColor;
                                }
                                else {
                                    pixels[row * matrixWidth + column] = backgroundColor;
                                }
                            }

                            ++row;
                        }

                        bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
                        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
                        // The ratios compare the matrix to the request. The bitmap is rescaled
                        // only when scaleToFit is set and neither side already matches.
                        float widthRatio = (float)matrixWidth / ((float)width);
                        float heightRatio = (float)matrixHeight / ((float)height);
                        if(widthRatio != 1f && heightRatio != 1f && scaleToFit) {
                            // Scaling by the larger ratio keeps the aspect ratio and fits both
                            // sides: a 300x100 matrix for a 600x400 request has ratios 0.5 and
                            // 0.25, so it becomes 600x200.
                            if(widthRatio > heightRatio) {
                                bitmap = BitUtil.scale(bitmap, width, ((int)(((float)matrixHeight) / widthRatio)));
                            }
                            else {
                                bitmap = BitUtil.scale(bitmap, ((int)(((float)matrixWidth) / heightRatio)), height);
                            }
                        }
                        else {
                            // Types without scaleToFit, and matrices already matching one
                            // requested side, stay at matrix size, and only a log message is
                            // written.
                            Log2.log(BarcodeEncoder.decrypt(42, 59, 1994), BarcodeEncoder.decrypt(59, 108, 6941));
                        }
                    }

                    // A null bitmap at this point is reported as -1015 and returned as null.
                    if(bitmap == null) {
                        BuildBitmapReporter.report(-1015, bitmap, bundleForLog);
                        return bitmap;
                    }

                    BuildBitmapReporter.report(0, bitmap, bundleForLog);
                    return bitmap;
                }
                catch(IllegalArgumentException e) {
                    // Each failure inside the try is reported with its own status and rethrown as
                    // a WriterException: -1016 for bad arguments, -1014 for running out of memory,
                    // -1013 for any other exception. The format name is attached to every case
                    // except memory errors.
                    BuildBitmapReporter.report(-1016, bitmap, bundleForLog);
                    throw new WriterException(e.getMessage(), format.toString());
                }
                catch(OutOfMemoryError e) {
                    BuildBitmapReporter.report(-1014, bitmap, bundleForLog);
                    throw new WriterException(e.getMessage());
                }
                catch(Exception e) {
                    BuildBitmapReporter.report(-1013, bitmap, bundleForLog);
                    throw new WriterException(e.getMessage(), format.toString());
                }
            }

            // Reached only when the content exceeds the 2953-character limit.
            BuildBitmapReporter.report(-1012, bitmap, bundleForLog);
            throw new WriterException(BarcodeEncoder.decrypt(108, 155, 6941));
        }
    }

    /**
     * Creates a new writer on each call, chosen by format, and returns that writer's matrix
     * unchanged. Every format that encodeBitmap selects has a case here. Any other format throws
     * IllegalArgumentException with the format appended, which encodeBitmap reports as -1016.
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        BarcodeWriter writer;
        switch(format) {
            case AZTEC: {
                writer = new AztecWriter();
                break;
            }
            case CODABAR: {
                writer = new CodabarWriter();
                break;
            }
            case CODE_39: {
                writer = new Code39Writer();
                break;
            }
            case CODE_93: {
                writer = new Code93Writer();
                break;
            }
            case CODE_128: {
                writer = new Code128Writer();
                break;
            }
            case DATA_MATRIX: {
                writer = new DataMatrixWriter();
                break;
            }
            case EAN_8: {
                writer = new Ean8Writer();
                break;
            }
            case EAN_13: {
                writer = new EAN13Writer();
                break;
            }
            case ITF: {
                writer = new ITFWriter();
                break;
            }
            case UPC_A: {
                writer = new UPCAWriter();
                break;
            }
            case UPC_E: {
                writer = new UPCEWriter();
                break;
            }
            case PDF_417: {
                writer = new PDF417Writer();
                break;
            }
            case QR_CODE: {
                writer = new QRCodeWriter();
                break;
            }
            default: {
                throw new IllegalArgumentException(BarcodeEncoder.decrypt(228, 260, 2387) + format);
            }
        }

        return writer.encode(contents, format, width, height, hints);
    }
}
