package cn.jpush.android.webview.bridge;

/**
 * The scope of the in-app page's JavaScript calls (WebChromeBridge is given this class): it keeps
 * the bridge of the page now shown.
 */
public class HostJsScope {
    private static volatile WebViewBridge webViewHelper;

    public static void setWebViewHelper(WebViewBridge helper) {
        webViewHelper = helper;
    }
}
