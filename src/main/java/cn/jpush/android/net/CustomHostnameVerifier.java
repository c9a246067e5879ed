/*
 * Accepts a TLS peer only when the hostname passed in is non-empty and is exactly equal, compared
 * case-sensitively, to the host given at construction. HttpRequester installs one bound to the
 * request URL's host when the request config supplies no verifier.
 */
package cn.jpush.android.net;

import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class CustomHostnameVerifier implements HostnameVerifier {
    /**
     * Public and mutable; verify reads its current value on each call.
     */
    public String host;

    // Decodes an XOR-obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        char[] charArray = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            charArray[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(charArray);
    }

    public CustomHostnameVerifier(String host) {
        this.host = host;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String hostname, SSLSession session) {
        // Both the checked hostname and the expected host are logged before the comparison.
        Logger.d(decode(16, 35, -26900), decode(0, 5, -21067) + hostname + decode(5, 16, -28818) + this.host);
        // A null or empty hostname is rejected even if host is also empty.
        if (TextUtils.isEmpty(hostname)) {
            return false;
        }
        if (TextUtils.equals(this.host, hostname)) {
            return true;
        }
        return false;
    }

    private static short[] encodedStrings = {-21027, -21030, -21050, -21055, -21105, -28862, -28915, -28922, -28917, -28915, -28923, -28890, -28927, -28899, -28902, -28844, -26968, -26999, -26998, -26995, -26983, -27008, -26984, -26972, -27005, -26977, -26984, -26950, -26999, -26978, -27003, -26998, -27003, -26999, -26978};
}
