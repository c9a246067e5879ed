/*
 * Requests a new token in the background by posting the app key and the refresh token of an
 * Oauth2AccessToken, then reports the raw response body to a RequestListener. doInBackground runs
 * doRefreshToken, which records any Throwable in t and returns null. onPostExecute chooses onError
 * or onSuccess from t. Parameter names and the URL come from decode over encodedTable.
 */
package com.sina.weibo.sdk.task;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.HttpClient;
import com.sina.weibo.sdk.net.HttpRequest;
import com.sina.weibo.sdk.net.RequestListener;

public final class RefreshTokenTask extends BackgroundTask
{
    private static short[] encodedTable;
    private String appKey;
    private Oauth2AccessToken mAccessToken;
    private RequestListener<String> mRequestListener;
    private Throwable t;
    
    static {
        RefreshTokenTask.encodedTable = new short[] { 8690, 8677, 8678, 8690, 8677, 8691, 8680, 8671, 8692, 8687, 8683, 8677, 8686, 7329, 7357, 7357, 7353, 7354, 7411, 7398, 7398, 7336, 7353, 7328, 7399, 7358, 7340, 7328, 7339, 7334, 7399, 7338, 7334, 7332, 7398, 7334, 7336, 7356, 7357, 7329, 7419, 7398, 7336, 7338, 7338, 7340, 7354, 7354, 7318, 7357, 7334, 7330, 7340, 7335, 8728, 8727, 8722, 8734, 8725, 8719, 8740, 8722, 8735, 8421, 8436, 8436, 8399, 8417, 8445, 7374, 7387, 7368, 7367, 7389, 7414, 7389, 7376, 7385, 7372 };
    }
    
    /**
     * Returns chars n up to n2, excluding n2, of encodedTable, each XORed with n3, so the result
     * has n2 - n characters.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(RefreshTokenTask.encodedTable[n + i] ^ n3);
        }
        return new String(array);
    }
    
    public RefreshTokenTask(final String appKey, final Oauth2AccessToken mAccessToken, final RequestListener<String> mRequestListener) {
        super();
        this.appKey = appKey;
        this.mAccessToken = mAccessToken;
        this.mRequestListener = mRequestListener;
    }
    
    private String doRefreshToken() {
        // This decoded string is used twice below: as the value of one parameter and as the name
        // of the parameter that carries the refresh token.
        final String refreshTokenKey = decode(0, 13, 8576);
        String result;
        try {
            final HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = decode(13, 54, 7369);
            // The app key is sent under two different parameter names. getRefreshToken runs inside
            // the try, so a failure there is also reported through onError.
            final HttpRequest request = builder.addBodyParam(decode(54, 63, 8827), this.appKey).addBodyParam(decode(63, 69, 8324), this.appKey).addBodyParam(decode(69, 79, 7337), refreshTokenKey).addBodyParam(refreshTokenKey, this.mAccessToken.getRefreshToken()).build();
            result = new HttpClient().execute(request).getContent();
        }
        catch (Throwable t) {
            // Recording the Throwable is what makes onPostExecute report an error rather than pass
            // on the null result.
            t.printStackTrace();
            this.t = t;
            result = null;
        }
        return result;
    }
    
    @Override
    public final Object doInBackground() {
        return this.doRefreshToken();
    }
    
    @Override
    public final void onPostExecute(final Object o) {
        // A stored error wins over the result; a null listener means the outcome is not reported.
        final String s = (String)o;
        if (this.t != null) {
            if (this.mRequestListener != null) {
                this.mRequestListener.onError(this.t);
            }
        }
        else if (this.mRequestListener != null) {
            this.mRequestListener.onSuccess(s);
        }
    }
}
