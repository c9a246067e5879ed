/*
 * Holds the results of QR encoding: the data mode, the error-correction level, the version, the
 * mask pattern and the finished matrix. Setters fill the fields one at a time, and getMatrix
 * returns the matrix as stored. toString joins the fields between fixed labels taken from the
 * character table.
 */
package com.huawei.hms.scankit.analytics;

import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class QrCode {
    private static short[] encryptedChars = {(short) 28683, (short) 28683, (short) 28733, (short) 17826, (short) 17903, (short) 17901, (short) 17894, (short) 17895,
            (short) 17848, (short) 17826, (short) 20388, (short) 20366, (short) 20427, (short) 20429, (short) 20450, (short) 20427, (short) 20440, (short) 20427,
            (short) 20418, (short) 20372, (short) 20366, (short) 18944, (short) 18986, (short) 19068, (short) 19055, (short) 19064, (short) 19065, (short) 19043,
            (short) 19045, (short) 19044, (short) 18992, (short) 18986, (short) 18951, (short) 18989, (short) 19040, (short) 19052, (short) 19070, (short) 19046,
            (short) 19037, (short) 19052, (short) 19065, (short) 19065, (short) 19048, (short) 19071, (short) 19043, (short) 18999, (short) 18989, (short) 21961,
            (short) 21961, (short) 22013};

    // XOR-decodes the slice [start, end) of encryptedChars with the given key
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            chars[index] = ((char) (encryptedChars[start + index] ^ key));
        }
        return new String(chars);
    }

    private Mode mode;
    private ErrorCorrectionLevel ecLevel;
    private Version2 version;
    /**
     * -1 marks a mask pattern that has not been chosen yet; isValidMaskPattern rejects it.
     */
    private int maskPattern = -1;
    private ByteMatrix matrix;

    /**
     * QR codes have eight mask patterns, numbered 0 to 7, so 7 passes while 8 and -1 fail.
     */
    public static boolean isValidMaskPattern(int maskPattern) {
        return maskPattern >= 0 && maskPattern < 8;
    }

    public ByteMatrix getMatrix() {
        return this.matrix;
    }

    public void setMatrix(ByteMatrix matrix) {
        this.matrix = matrix;
    }

    public void setEcLevel(ErrorCorrectionLevel errorCorrectionLevel) {
        this.ecLevel = errorCorrectionLevel;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setVersion(Version2 version) {
        this.version = version;
    }

    /**
     * No range check is made here; callers can test the value with isValidMaskPattern first.
     */
    public void setMaskPattern(int maskPattern) {
        this.maskPattern = maskPattern;
    }

    @Override
    public String toString() {
        // Builds the text in a buffer sized for 200 characters. Fields not yet set are appended by
        // StringBuilder as the word null, and the mask shows -1 until it is set.
        return new StringBuilder(200).append(decrypt(0, 3, 28727)).append(decrypt(3, 10, 17794)).append(this.mode).append(decrypt(10, 21, 20398)).append(this.ecLevel).append(decrypt(21, 32, 18954)).append(this.version).append(decrypt(32, 47, 18957)).append(this.maskPattern).append(decrypt(47, 50, 22007)).toString();
    }
}
