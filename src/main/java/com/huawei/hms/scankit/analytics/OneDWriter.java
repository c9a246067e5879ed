package com.huawei.hms.scankit.analytics;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.util.Map;

/**
 * Base of the one-dimensional code writers: a subclass turns the text into a row of modules; this
 * draws the row as bars across a width x height matrix, scaled by a whole number and centred,
 * leaving a quiet zone of the MARGIN hint (10 modules when not given) shared by the two sides.
 */
public abstract class OneDWriter implements BarcodeWriter {

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
        Map<EncodeHintType, ?> hints) throws WriterException {
        if (contents == null || contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        }
        int sidesMargin = 10;
        if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
            sidesMargin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }
        boolean[] code = encode(contents);
        int inputWidth = code.length;
        int fullWidth = inputWidth + sidesMargin;
        int outputWidth = Math.max(width, fullWidth);
        int outputHeight = Math.max(1, height);
        int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, multiple, outputHeight);
            }
        }
        return output;
    }

    /** The code's modules, true for a bar. */
    public abstract boolean[] encode(String contents);
}
