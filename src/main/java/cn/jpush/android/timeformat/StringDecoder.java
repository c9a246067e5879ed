package cn.jpush.android.timeformat;

/**
 * The string decoder the protected classes of the push module call for their constants
 * (PushUtils, HttpRequester, HttpDownloader, CommonUtils, CryptoUtil). Like the other string-table
 * decoders it stays native: no library binds it, so on Robolectric (with this package
 * instrumented) it answers null.
 */
public class StringDecoder {
    public static native String decode(byte[] data);
}
