/*
 * Holds the outcome of one request: the URL, text content, response code, error code and string
 * extras keyed by name. HttpRequester fills it step by step, so a failed call still carries a code
 * and a message. Codes default to -1 until set, and toString shows only the content and the
 * response code.
 */
package cn.jpush.android.net;

import java.util.HashMap;
import java.util.Map;

public class HttpResult {
    private String content;
    private Map<String, Object> extras;
    private int retryCount;
    /**
     * -1 marks a code that was never set, for example when a request fails before fillResult runs.
     */
    private int errorCode = -1;
    private boolean cancelled;
    private boolean finished;
    private int responseCode = -1;
    private String url;

    public String getContent() {
        return this.content;
    }

    public void setResponseCode(int mResponseCode) {
        this.responseCode = mResponseCode;
    }

    /**
     * Leaves url null; the other constructor records the URL.
     */
    public HttpResult() {
        this.extras = new HashMap<>();
    }

    public HttpResult(String url) {
        this.url = url;
        this.retryCount = 0;
        this.cancelled = false;
        this.finished = false;
        this.extras = new HashMap<>();
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Values are stored as strings in an Object-valued map, and putting an existing key replaces
     * its value.
     */
    public void putExtra(String key, String value) {
        Map<String, Object> map = this.extras;
        if (map != null) {
            map.put(key, value);
        }
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public void setErrorCode(int mErrorCode) {
        this.errorCode = mErrorCode;
    }

    @Override
    public String toString() {
        // Prints the content in single quotes followed by the response code, closing with a brace.
        return decode(0, 27, 30427) + this.content + '\'' + decode(27, 42, 22988) + this.responseCode + '}';
    }

    // Decodes an XOR-obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        char[] charArray = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            charArray[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {30355, 30383, 30383, 30379, 30345, 30398, 30376, 30379, 30388, 30389, 30376, 30398, 30368, 30377, 30398, 30376, 30379, 30388, 30389, 30376, 30398, 30361, 30388, 30399, 30370, 30438, 30460, 23008, 23020, 22974, 22953, 22975, 22972, 22947, 22946, 22975, 22953, 22927, 22947, 22952, 22953, 23025};
}
