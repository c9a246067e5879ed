package cn.jpush.android.webview.bridge;

import android.app.Activity;

import cn.jpush.android.cache2.PushMessage;

/**
 * The object an in-app web page (ui.WebPageView) talks to from JavaScript: the activity the page
 * is shown over and the message it belongs to.
 */
public class WebViewBridge {
    private final Activity activity;
    private final PushMessage message;

    public WebViewBridge(Activity activity, PushMessage message) {
        this.activity = activity;
        this.message = message;
    }
}
