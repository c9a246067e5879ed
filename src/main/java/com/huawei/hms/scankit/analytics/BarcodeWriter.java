package com.huawei.hms.scankit.analytics;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.util.Map;

/** Encodes a text as a code of a format into a width x height matrix of modules. */
public interface BarcodeWriter {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException;
}
