/*
 * Runs one content-provider query off the caller's thread. doInBackground parses the stored URI
 * and reads one column from the first row. On success it writes the value to UpdateSdkState and to
 * StoreUrlCache along with the current time. UpdateServerSource.d() starts it on a single-thread
 * executor and waits on it with a timeout. Any failure is logged and yields null, leaving the
 * cache untouched.
 */
package com.huawei.updatesdk.b.e;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.core.base.AppLog;

/**
 * Reads one URL from a content provider URI and records it, with the current time, under package
 * b. This feeds the 24-hour check in UpdateServerSource.
 */
public class d_2 extends AsyncTask<Void, Void, String> {
    /**
     * Provider URI string to query. When it is empty, the query is skipped.
     */
    private String a_4;
    /**
     * Package name used as the key for both entries in StoreUrlCache.
     */
    private String b;
    private static short[] $ = {5301, 5283, 5284, 5285, 5305, 5284, 5366, 5267, 5294, 5299, 5301, 5286, 5282, 5311, 5305, 5304, 6152, 6186, 6203, 6158, 6188, 6188, 6176, 6202, 6177, 6203, 6165, 6176, 6177, 6186, 6171, 6190, 6204, 6180, 7675, 7676, 7678, 7670, 7664, 7676, 7654, 7677, 7655, 7649, 7658, 6686, 6664, 6671, 6670, 6674, 6671, 6749, 6720, 6720, 6749, 6675, 6664, 6673, 6673, 6727, 6749, 1968, 1983, 1980, 1952, 1974, 2035, 1968, 1958, 1953, 1952, 1980, 1953, 2035, 1974, 1953, 1953, 1980, 1953, 2025, 2035};

    /**
     * Builds a string by XORing each entry of $ from offset up to end (exclusive) with mask.
     */
    private static String $(int offset, int end, int mask) {
        char[] sb = new char[end - offset];
        for (int i = 0; i < end - offset; i++) {
            sb[i] = (char) ($[offset + i] ^ mask);
        }
        return new String(sb);
    }

    public d_2(String uriString, String packageName) {
        this.a_4 = uriString;
        this.b = packageName;
    }

    @Override
    public String doInBackground(Void... params) {
        String errorMessage = $(0, 16, 5334);
        String TAG = $(16, 34, 6223);
        boolean isUriEmpty = TextUtils.isEmpty(a_4);
        // An empty URI returns null without touching the stored time, so the next
        // UpdateServerSource.d() call queries again.
        if (isUriEmpty) {
            return null;
        }
        Uri uri = Uri.parse(a_4);
        String fetchedUrl = null;
        Cursor cursor = null;
        try {
            Context ctx = AppContextHolder.getInstance().getContext();
            ContentResolver resolver = ctx.getContentResolver();
            cursor = resolver.query(uri, null, null, null, null);
            // A null cursor or an empty result is only logged and returns null, so the 24-hour
            // timestamp is not refreshed and the next check queries again.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex($(34, 45, 7571));
                fetchedUrl = cursor.getString(columnIndex);
                // The URL is published first, then the timestamp and the cached URL are written
                // under package b. A null value from the column is stored the same way.
                com.huawei.updatesdk.service.otaupdate.UpdateSdkState.getInstance().setStoreUrl(fetchedUrl);
                com.huawei.updatesdk.b.b.StoreUrlCache.getInstance().setTime(b, System.currentTimeMillis());
                com.huawei.updatesdk.b.b.StoreUrlCache.getInstance().setUrl(b, fetchedUrl);
            } else {
                AppLog.a(TAG, $(45, 61, 6781));
            }
        } catch (Exception e) {
            String str3 = e.toString();
            AppLog.a(TAG, $(61, 81, 2003) + str3);
        } finally {
            // Closing in finally releases the cursor on both success and failure. A failure while
            // closing is only logged.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorLogger.b(TAG, errorMessage);
                }
            }
        }
        return fetchedUrl;
    }
}
