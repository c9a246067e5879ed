package com.huawei.hms.scankit.analytics;

/**
 * One Data Matrix encodation (C40 and the others): the number of its mode and the step that
 * encodes from the cursor's position.
 */
interface Encoder {
    int getCodewordCount();

    void encode(ByteInputCursor byteInputCursor);
}
