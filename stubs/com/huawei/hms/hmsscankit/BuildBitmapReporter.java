// Stand-in for the Huawei scan kit's BuildBitmapReporter: the kit's report of each code picture
// built (its request and result code). The kit's analytics service is outside this machine; the
// report goes to the log.
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

public final class BuildBitmapReporter {
    private static final String TAG = "BuildBitmapReporter";

    private BuildBitmapReporter() {
    }

    public static Bundle createBundle(String content, int type, int width, int height, HmsBuildBitmapOption option) {
        Bundle bundle = new Bundle();
        bundle.putInt("contentLength", content == null ? 0 : content.length());
        bundle.putInt("type", type);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putBoolean("logo", option != null && option.logoBitmap != null);
        return bundle;
    }

    /** Result 0: built; otherwise the kit's error code. */
    public static void report(int result, Bitmap bitmap, Bundle request) {
        Log.i(TAG, "build bitmap " + result + " " + request);
    }
}
