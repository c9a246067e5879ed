/*
 * Calls a content provider method whose name comes from ActivityHelper.decrypt and returns one
 * string field from the Bundle the provider answers with. Every literal here, including the log
 * tag, the method name and the Bundle keys, is rebuilt by decodeChars as XOR over a range of the
 * table. Each start, end and key triple must therefore stay in step with that table.
 * readProviderString acquires a client, calls the method, frees the client, then picks a field
 * according to the integer status in the reply.
 */
package cn.jiguang.provider2;

import android.annotation.TargetApi;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.log.Logger2;

public class ProviderReader {

    private static short[] encodedChars = { 991, 996, 1011, 1016, 1008, 984, 1013, 988, 1008, 1023, 1008, 1014, 1012, 995, 2476, 2442, 2512, 2489, 2469, 2487, 2523, 2504, 2448, 2432, 2443, 2482, 2475, 2480, 2458, 2469, 2489, 2433, 2448, 2439, 2486, 2436, 2526, 2526, 8060, 8048, 8059, 8058, 8398, 8387, 6333, 6331, 6317, 6317, 6315, 6315, 6314, 6388, 2129, 2137, 2127, 2127, 2141, 2139, 2137, 4155, 4153, 4136, 4220, 4149, 4152, 4143, 4209, 4147, 4220, 4153, 4142, 4142, 4198 };

    // XOR-decodes a range of encodedChars
    private static String decodeChars(int paramInt1, int paramInt2, int paramInt3) {
        // Length is end minus start, so decodeChars(0, 14, k) yields 14 chars built from table
        // entries 0 through 13.
        char[] arrayOfChar = new char[paramInt2 - paramInt1];
        for (int i = 0; i < paramInt2 - paramInt1; i++)
            arrayOfChar[i] = (char) (encodedChars[(paramInt1 + i)] ^ paramInt3);
        return new String(arrayOfChar);
    }

    /***
     * 通过ContentProviderClient调用获取结果
     * @param context 上下文
     * @param uri 路径
     * @return 结果
     */
    @TargetApi(11)
    public static String readProviderString(Context context, Uri uri) {
        String str1 = decodeChars(0, 14, 913);
        try {
            String str2 = ActivityHelper.decrypt(decodeChars(14, 38, 2531));
            // An empty method name ends early with an empty string, which callers can tell apart
            // from the null returned on any exception.
            if (TextUtils.isEmpty(str2)) {
                return "";
            }
            int im_sigVer = Build.VERSION.SDK_INT;
            // With an unstable client, a death of the provider process shows up as an exception
            // here. That exception, like a null client or a null reply, reaches the catch below.
            ContentProviderClient mContentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            Bundle bundle;
            try {
                bundle = mContentProviderClient.call(str2, null, null);
            } finally {
                // close() exists only from API 24, so older releases use release(); the finally
                // frees the client even when call throws.
                if (im_sigVer >= 24) {
                    mContentProviderClient.close();
                } else {
                    mContentProviderClient.release();
                }
            }
            // Status defaults to -1 when the key is absent, so only an explicit 0 takes the
            // success branch. Any other value returns a different string field, which may itself
            // be null.
            int code = bundle.getInt(decodeChars(38, 42, 7967), -1);
            if (code == 0) {
                final String im_sig = bundle.getString(decodeChars(42, 44, 8359));
                Logger2.debug(str1, decodeChars(44, 52, 6350) + im_sig);
                return im_sig;
            } else {
                return bundle.getString(decodeChars(52, 59, 2108));
            }
        } catch (Exception e) {
            Logger2.warn(str1, decodeChars(59, 73, 4188) + e.getMessage());
            return null;
        }
    }

}
