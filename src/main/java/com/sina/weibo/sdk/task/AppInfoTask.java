/*
 * Fetches app information in the background by posting a signed HTTP request and hands the raw
 * response body to a RequestListener. doInBackground runs doGetAppInfo, which catches every
 * Throwable, stores it in lastError and returns null. onPostExecute then reports lastError through
 * onError, or otherwise the body through onSuccess. Parameter names and the URL come from decode,
 * which reads slices of encodedTable.
 */
package com.sina.weibo.sdk.task;

import android.content.Context;

import com.sina.weibo.sdk.net.HttpClient;
import com.sina.weibo.sdk.net.HttpManager;
import com.sina.weibo.sdk.net.HttpRequest;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.ClientInfo;

public final class AppInfoTask extends BackgroundTask
{
    /**
     * Source values for decode; each call reads one contiguous slice of it.
     */
    private static short[] encodedTable;
    private String accountId;
    private String appKey;
    private String appSecret;
    private RequestListener<String> callback;
    private Context context;
    private Throwable lastError;
    
    static {
        AppInfoTask.encodedTable = new short[] { 6746, 6740, 6720, 6721, 6749, 6762, 6726, 6748, 6738, 6747, 8476, 8466, 8454, 8455, 8475, 8492, 8455, 8474, 8478, 8470, 8448, 8455, 8466, 8478, 8451, 7236, 7244, 7233, 5611, 5623, 5623, 5619, 5616, 5561, 5548, 5548, 5616, 5606, 5617, 5621, 5610, 5600, 5606, 5549, 5620, 5606, 5610, 5601, 5612, 5549, 5600, 5612, 5614, 5548, 5616, 5611, 5602, 5617, 5606, 5548, 5614, 5612, 5601, 5610, 5615, 5606, 5616, 5607, 5608, 5596, 5622, 5619, 5619, 5610, 5600, 5549, 5619, 5611, 5619, 2981, 2996, 2996, 2959, 2977, 3005, 7338, 7342, 7332 };
    }
    
    /**
     * Builds a string from the elements at index n up to n2, excluding n2, each XORed with n3. For
     * example, decode(25, 28, k) yields three chars from elements 25, 26 and 27.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(AppInfoTask.encodedTable[n + i] ^ n3);
        }
        return new String(array);
    }
    
    public AppInfoTask(final Context context, final String accountId, final String appKey, final String appSecret, final RequestListener<String> callback) {
        super();
        this.context = context;
        this.accountId = accountId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.callback = callback;
    }
    
    /**
     * Signature value from HttpManager.getGsid, computed from the client id, app secret, app key
     * and the given timestamp string.
     */
    private String getGsid(final String s) {
        return HttpManager.getGsid(this.context, ClientInfo.getClientId(), this.appSecret, this.appKey, s);
    }
    
    private String doGetAppInfo() {
        final String gsidKey = decode(0, 10, 6709);
        final String timestampKey = decode(10, 25, 8563);
        final String clientIdKey = decode(25, 28, 7205);
        String result;
        try {
            // Timestamp in whole seconds, e.g. 12345 ms gives "12"; the same string goes into the
            // query, the body and both signature calls.
            final String value = String.valueOf(System.currentTimeMillis() / 1000L);
            final HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = decode(28, 79, 5507);
            final HttpRequest request = builder.addQueryParam(clientIdKey, ClientInfo.getClientId()).addQueryParam(timestampKey, value).addQueryParam(gsidKey, this.getGsid(value)).addBodyParam(decode(79, 85, 3012), this.appKey).addBodyParam(clientIdKey, ClientInfo.getClientId()).addBodyParam(timestampKey, value).addBodyParam(gsidKey, this.getGsid(value)).addBodyParam(decode(85, 88, 7363), this.accountId).build();
            result = new HttpClient().execute(request).getContent();
        }
        catch (Throwable t) {
            // Any failure, including one while building the request, is recorded so onPostExecute
            // reports an error instead of the null result.
            t.printStackTrace();
            this.lastError = t;
            result = null;
        }
        return result;
    }
    
    @Override
    public final Object doInBackground() {
        return this.doGetAppInfo();
    }
    
    @Override
    public final void onPostExecute(final Object o) {
        // lastError takes precedence over the result; with no callback, the outcome is dropped.
        final String s = (String)o;
        if (this.lastError != null) {
            if (this.callback != null) {
                this.callback.onError(this.lastError);
            }
        }
        else if (this.callback != null) {
            this.callback.onSuccess(s);
        }
    }
}
