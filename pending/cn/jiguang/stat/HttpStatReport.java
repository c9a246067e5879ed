/*
 * Measures one HTTP exchange. setRequest records the method, url and request size and starts the
 * timer; setResponse stops the timer and records the status, result code and response size.
 * buildFields adds these to TimedStatReport's common fields. The two setters should be called in
 * that order before toJson for the duration to mean anything.
 */
package cn.jiguang.stat;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求统计上报
 */
public class HttpStatReport extends TimedStatReport {

    static private short[] encodedStrings = {5239, 5244, 5229, 5222, 5233, 5229, 5229, 5225, 2184, 2199, 2187, 2188, 9156, 9158, 9175, 8290, 8222, 8317, 2108, 2100, 2085, 2105, 2110, 2101, 5346, 5349, 5371, 1275, 1260, 1272, 1276, 1260, 1274, 1277, 1238, 1259, 1264, 1277, 1260, 4506, 4493, 4507, 4504, 4487, 4486, 4507, 4493, 4535, 4490, 4497, 4508, 4493};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    private String url;
    private String httpMethod;
    private int requestSize;
    private int responseSize;

    public HttpStatReport(Context context) {
        super(context, decode(0, 8, 5177));
    }

    public void setRequest(HttpRequest request, boolean withBody) {
        // withBody picks one of two method names, and also decides how the url and the size are
        // taken.
        this.httpMethod = withBody ? decode(8, 12, 2264) : decode(12, 15, 9091);
        if (withBody) {
            this.url = request.getUrl();
            // The size is the length of the request's parameter array, not a count of characters
            // in the url.
            this.requestSize = request.getParas().length;
        } else {
            // split takes a regular expression. Everything before the first match becomes url, and
            // only the second piece counts toward the request size; if the url splits into three
            // pieces, the third is in neither. With no match, requestSize stays 0.
            String[] urlStr = request.getUrl().split(decode(15, 18, 8258));
            this.url = urlStr[0];
            if (urlStr.length > 1) {
                // getBytes uses the platform default charset, so the size is in bytes of that
                // encoding.
                this.requestSize = urlStr[1].getBytes().length;
            }
        }
        markStart();
    }

    public void setResponse(HttpResponse response) {
        markEnd();
        setStatus(response.getStatusCode());
        // A status code of -1 also copies the response code into resultCode; otherwise resultCode
        // is left unchanged.
        if (response.getStatusCode() == -1) {
            setResultCode(response.getResponseCode());
        }
        // An empty or null body leaves responseSize as it was, which is 0 on a new report.
        if (!TextUtils.isEmpty(response.getResponseBody())) {
            this.responseSize = response.getResponseBody().getBytes().length;
        }
    }
    @Override
    public JSONObject buildFields() throws JSONException {
        JSONObject fields = new JSONObject();
        fields.put(decode(18, 24, 2129), httpMethod);
        fields.put(decode(24, 27, 5271), url);
        fields.put(decode(27, 39, 1161), requestSize);
        fields.put(decode(39, 52, 4584), responseSize);
        return fields;
    }

}
