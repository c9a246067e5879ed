/*
 * Shows a push message as a web page inside a banner, using a WebView that isAutoDismiss builds,
 * configures and loads from the message's fontFamily URL, and that onResume tears down. The
 * WebView and the JS bridge are the shared state: isAutoDismiss creates or reuses them, getView
 * exposes the WebView, and onResume destroys it and nulls the field. Every log text and the
 * reflected method name come from decode, which rebuilds them at runtime from slices of one
 * XOR-coded table.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jpush.android.activity.ActivityTracker;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.DisplayConfig;
import cn.jpush.android.timeformat.PushUtils;
import cn.jpush.android.timeformat.ReflectUtil;
import cn.jpush.android.webview.bridge.HostJsScope;
import cn.jpush.android.webview.bridge.WebChromeBridge;
import cn.jpush.android.webview.bridge.WebViewBridge;

public class WebPageView extends AbstractBanner {
    /**
     * Packed log texts and names; each decode call reads one half-open slice [start, end) with its
     * own key, so the slices must not shift.
     */
    private static short[] encodedStrings = {4501, 4495, 4522, 4524, 4535, 4488, 4538, 4541, 8175, 8170, 8170, 8132, 8175, 8184,
            8175, 8189, 8173, 8188, 8167, 8190, 8186, 8135, 8160, 8186, 8171, 8188, 8168, 8175, 8173, 8171, 9698, 9703,
            9703, 9673, 9698, 9717, 9698, 9712, 9696, 9713, 9706, 9715, 9719, 9674, 9709, 9719, 9702, 9713, 9701, 9698,
            9696, 9702, 9635, 9701, 9698, 9706, 9711, 9702, 9703, 9657, 2576, 2611, 2593, 2615, 2587, 2620, 2579, 2594,
            2594, 2565, 2592, 2611, 2594, 2594, 2615, 2592, 1620, 1655, 1637, 1651, 1631, 1656, 1623, 1638, 1638, 1601,
            1636, 1655, 1638, 1638, 1651, 1636, 1614, 1627, 1561, 1609, 1624, 1611, 1628, 1623, 1613, 1561, 1615, 1616,
            1628, 1614, 1561, 6901, 6882, 6891, 6882, 6886, 6900, 6882, 6823, 6826, 6823, 6903, 6886, 6901, 6882, 6889,
            6899, 6823, 6889, 6888, 6899, 6823, 6897, 6894, 6882, 6896, 6848, 6901, 6888, 6898, 6903, 2688, 2709, 2775,
            2693, 2706, 2715, 2706, 2710, 2692, 2706, 2775, 2708, 2712, 2714, 2695, 2715, 2706, 2691, 2706, 2707, 2777,
            5947, 5934, 5996, 5928, 5929, 5951, 5944, 5950, 5923, 5941, 5996, 5930, 5933, 5925, 5920, 5929, 5928, 5986,
            5996, 5929, 5950, 5950, 5923, 5950, 6006, 5996, 4903, 4868, 4886, 4864, 4908, 4875, 4900, 4885, 4885, 4914,
            4887, 4868, 4885, 4885, 4864, 4887, 2969, 2974, 2944, 3020, 2949, 2975, 3020, 2953, 2945, 2972, 2968, 2965,
            3008, 3020, 2971, 2958, 3020, 2949, 2946, 2954, 2944, 2957, 2968, 2953, 3020, 2954, 2957, 2949, 2944, 2953,
            2952, 3010, 907, 932, 942, 952, 933, 931, 942, 1002, 953, 942, 929, 1002, 956, 943, 952, 953, 931, 933, 932,
            1002, 941, 952, 943, 939, 958, 943, 952, 1002, 958, 930, 939, 932, 1002, 933, 952, 1002, 943, 955, 959, 939,
            934, 1002, 958, 933, 1002, 1019, 1021, 998, 1002, 896, 939, 956, 939, 9182, 896, 953, 1002, 931, 932, 958,
            943, 952, 939, 937, 958, 1002, 936, 947, 1002, 939, 932, 932, 933, 958, 939, 958, 931, 933, 932, 1003, 7544,
            7522, 7495, 7489, 7514, 7525, 7511, 7504, 1432, 1421, 1487, 1414, 1409, 1417, 1411, 1422, 1435, 1418, 1487,
            1420, 1408, 1410, 1439, 1411, 1418, 1435, 1418, 1419, 1475, 1487, 1434, 1437, 1411, 1493, 1487, 7166, 7147,
            7081, 7136, 7143, 7151, 7141, 7144, 7165, 7148, 7081, 7151, 7144, 7136, 7141, 7148, 7149, 7077, 7081, 6298,
            6273, 6282, 6295, 6303, 6282, 6284, 6299, 6282, 6283, 6351, 6282, 6301, 6301, 6272, 6301, 6351, 6303, 6286,
            6301, 6286, 6274, 6351, 6278, 6300, 6351, 6273, 6298, 6275, 6275};
    /**
     * Null before the first successful isAutoDismiss and again after onResume destroys it.
     */
    private WebView webView;
    /**
     * Rebuilt on every isAutoDismiss call and also handed to HostJsScope, so the static helper
     * always points at the latest bridge.
     */
    private WebViewBridge jsBridge;

    public WebPageView(Context context, DisplayConfig displayConfig, PushMessage pushMessage, int bannerContainerHeight) {
        super(context, displayConfig, pushMessage, bannerContainerHeight);
    }

    // Registers the JS bridge on the WebView through reflection
    private void registerJsScope() {
        // The method name and the interface name are decoded here, and the call goes through
        // reflection. Any failure is only logged, so the page still loads without the bridge.
        try {
            ReflectUtil.invokeMethod(this.webView, decode(8, 30, 8078), new Class[]{Object.class, String.class}, new Object[]{this.jsBridge, decode(0, 8, 4575)});
        } catch (Throwable e) {
            Logger.e(decode(60, 76, 2642), new StringBuilder().append(decode(30, 60, 9603)).append(e).toString());
        }
    }

    @Override
    public void onResume() {
        String TAG = decode(76, 92, 1558);
        try {
            // Teardown runs only when a WebView exists, but cancelTimer below still runs when it
            // is null.
            if (this.webView != null) {
                ViewParent parent = this.webView.getParent();
                if (parent != null) {
                    // A failed detach is logged and the teardown continues, so the WebView is
                    // still destroyed.
                    try {
                        Logger.d(TAG, decode(92, 107, 1593) + parent);
                        ((ViewGroup) parent).removeView(this.webView);
                    } catch (Throwable e) {
                        Logger.w(TAG, decode(107, 137, 6791));
                    }
                }
                // The WebView is detached first, then JavaScript is disabled and caches, history,
                // children and SSL choices are cleared, and destroy comes last. Using the WebView
                // after destroy is not allowed, so the field is nulled right after it.
                WebSettings settings = this.webView.getSettings();
                settings.setJavaScriptEnabled(false);
                this.webView.clearCache(true);
                this.webView.clearHistory();
                this.webView.clearView();
                this.webView.removeAllViews();
                this.webView.clearSslPreferences();
                this.webView.destroy();
                this.webView = null;
            }
            cancelTimer();
            Logger.d(TAG, decode(137, 158, 2807));
        } catch (Throwable e2) {
            Logger.w(TAG, decode(158, 184, 5964) + e2.getMessage());
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public View getView() {
        // Null until isAutoDismiss has built the view, and null again after onResume.
        return this.webView;
    }

    @Override
    public boolean isAutoDismiss() {
        String TAG = decode(184, 200, 4965);
        // Without a context or message nothing is built, and the false result tells the caller not
        // to show the banner.
        if (this.appContext == null || this.data == null) {
            Logger.w(TAG, decode(366, 396, 6383));
            return false;
        }
        try {
            // The page address is read from fontFamily; a null or empty value returns false before
            // any WebView is created.
            String url = this.data.fontFamily;
            if (TextUtils.isEmpty(url)) {
                Logger.w(TAG, decode(200, 232, 3052));
                return false;
            }
            // An existing WebView is reused, so only the settings and bridge below are applied
            // again on a repeat call.
            if (this.webView == null) {
                this.webView = new WebView(this.appContext);
                this.webView.setBackgroundColor(this.appContext.getResources().getColor(android.R.color.transparent));
            }
            this.webView.setHorizontalScrollBarEnabled(false);
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.setScrollbarFadingEnabled(true);
            this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            WebSettings settings = this.webView.getSettings();
            // All three helpers change the settings before loadUrl, so they already apply to the
            // first page load.
            PushUtils.configureWebSettings(settings);
            PushUtils.hardenWebView(this.webView);
            PushUtils.restrictFileAccess(settings);
            // The bridge is tied to the current top activity and to this message.
            this.jsBridge = new WebViewBridge(ActivityTracker.getTopActivity(this.appContext), this.data);
            HostJsScope.setWebViewHelper(this.jsBridge);
            Logger.d(TAG, decode(232, 312, 970));
            registerJsScope();
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to another app.
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.setWebChromeClient(new WebChromeBridge(decode(312, 320, 7474), HostJsScope.class, null, null));
            // Loading starts asynchronously; true means the load was requested, not that the page
            // finished.
            this.webView.loadUrl(url);
            Logger.d(TAG, decode(320, 347, 1519) + url);
            return true;
        } catch (Throwable e) {
            // Any Throwable during setup yields false, which can leave a half-configured WebView
            // in the field.
            Logger.w(TAG, decode(347, 366, 7049) + e.getMessage());
            return false;
        }
    }

    @Override
    public void bindData() {
    }

    // XOR-decodes a slice of encodedStrings with the given key
    private static String decode(int i, int i2, int i3) {
        // The output length is end minus start, for example decode(8, 30, k) gives 22 chars. Equal
        // bounds give an empty string, and end below start throws on the array size.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // Each short is XORed with the same key and narrowed to a char, one output char per
            // table entry.
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
