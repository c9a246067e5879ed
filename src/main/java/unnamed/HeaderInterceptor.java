/*
 * Intercepts every OkHttp request and adds headers before passing it on. A token header is added
 * only when the stored token is non-empty, while the app-key header is added every time. The
 * request is then rebuilt and passed to the next link in the chain.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    /**
     * Slice [0,13) with its key gives the token header name, and slice [13,17) with its key gives
     * the app-key header name.
     */
    private static short[] encoded = {10485, 10433, 10432, 10460, 10459, 10438, 10461, 10446, 10453, 10432, 10461,
            10459, 10458, 8200, 8197, 8202, 8195};

    // Rebuilds a string by XOR-ing a slice of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String token = DateUtils2.getToken();
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        if (NullEmptyUtils.isNotEmpty(token)) {
            token = DateUtils2.getToken();

            // The Request returned by this build() is discarded. The header remains on the
            // builder, so the final build below still carries it.
            requestBuilder.addHeader(decode(0, 13, 10420), token).build();
        }
        String uAppKey = DateUtils2.getAppKey();
        requestBuilder.addHeader(decode(13, 17, 8292), uAppKey);
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
