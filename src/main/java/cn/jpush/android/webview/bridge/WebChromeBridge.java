package cn.jpush.android.webview.bridge;

import android.webkit.WebChromeClient;

/**
 * The chrome client of an in-app web page: made with the name the page's JavaScript uses for the
 * host and the class whose scope serves it (HostJsScope).
 */
public class WebChromeBridge extends WebChromeClient {
    private final String injectedName;
    private final Class<?> scope;

    public WebChromeBridge(String injectedName, Class<?> scope, Object listener, Object extra) {
        this.injectedName = injectedName;
        this.scope = scope;
    }
}
