// Stand-in for the Huawei scan kit's WriterException: a code could not be encoded into a picture
// (ScanUtil.buildBitmap throws it).
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }

    /** The message and the code format it concerns. */
    public WriterException(String message, String format) {
        super(message + " (" + format + ")");
    }

    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
