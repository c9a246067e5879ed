package cn.jpush.android.report3;

/** Result codes of the channel's requests; 0 is success. */
public final class ErrorCodes {
    /** The app key is missing or not a 24-character key (JPush's registration code for it). */
    public static final int invalidAppKey = 1008;

    private ErrorCodes() {
    }
}
