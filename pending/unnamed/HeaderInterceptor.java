package unnamed;

import java.io.IOException;

/**
 * Adds two values to each request before it proceeds: the token only when it is non-empty, the app
 * key always.
 */
public class HeaderInterceptor implements cf4 {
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
    public gq7 intercept(cf4.a chain) throws IOException {
        String token = DateUtils2.getToken();
        lo7 request = chain.request();
        lo7.a requestBuilder = request.h();
        if (NullEmptyUtils.isNotEmpty(token)) {
            // The token is read again, and it is this second read that gets sent.
            token = DateUtils2.getToken();

            requestBuilder.a(decode(0, 13, 10420), token).b();
        }
        String uAppKey = DateUtils2.getAppKey();
        // Added even when the app key is empty or null.
        requestBuilder.a(decode(13, 17, 8292), uAppKey);
        lo7 newRequest = requestBuilder.b();
        return chain.proceed(newRequest);
    }
}
