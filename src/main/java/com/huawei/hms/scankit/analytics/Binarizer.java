package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.ImageSource2;
import com.huawei.hms.scankit.aiscan.common.NotFoundException;

/**
 * Turns a grey-scale image into black and white modules, a row or the whole image at a time.
 */
public abstract class Binarizer {
    private final ImageSource2 source;

    protected Binarizer(ImageSource2 source) {
        this.source = source;
    }

    public final ImageSource2 getSource() {
        return source;
    }

    /** A binarizer of the same kind for another image. */
    public abstract Binarizer createBinarizer(ImageSource2 source);

    public abstract BitRow getBlackRow(int y, BitRow row) throws NotFoundException;

    public abstract BitMatrix getBlackMatrix() throws NotFoundException;
}
