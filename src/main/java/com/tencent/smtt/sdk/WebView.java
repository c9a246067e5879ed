package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebViewExtension;

/**
 * The TBS web view. Without the X5 core (none is installed here) it runs on the system web view it
 * holds, and getX5WebViewExtension() is null. A WebViewCallbackClient, when set, takes the scroll
 * and touch handling and calls back into the super_* methods.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView systemWebView;
    private WebViewCallbackClient callbackClient;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        systemWebView = new android.webkit.WebView(context);
        systemWebView.getSettings().setJavaScriptEnabled(true);
        systemWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return webViewClient != null && webViewClient.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (webViewClient != null) webViewClient.onPageStarted(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (webViewClient != null) webViewClient.onPageFinished(WebView.this, url);
            }
        });
        systemWebView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                if (webChromeClient != null) {
                    webChromeClient.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                        @Override
                        public void onCustomViewHidden() {
                            callback.onCustomViewHidden();
                        }
                    });
                }
            }

            @Override
            public void onHideCustomView() {
                if (webChromeClient != null) webChromeClient.onHideCustomView();
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (webChromeClient != null) webChromeClient.onReceivedTitle(WebView.this, title);
            }
        });
        addView(systemWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The system web view the page runs in. */
    public android.webkit.WebView getView() {
        return systemWebView;
    }

    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void setWebViewCallbackClient(WebViewCallbackClient client) {
        this.callbackClient = client;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }

    public void loadUrl(String url) {
        systemWebView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        systemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void reload() {
        systemWebView.reload();
    }

    public boolean canGoBack() {
        return systemWebView.canGoBack();
    }

    public void goBack() {
        systemWebView.goBack();
    }

    public String getTitle() {
        return systemWebView.getTitle();
    }

    public String getUrl() {
        return systemWebView.getUrl();
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        systemWebView.addJavascriptInterface(object, name);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        systemWebView.evaluateJavascript(script, callback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onReceiveValue(value);
            }
        });
    }

    public void destroy() {
        systemWebView.destroy();
    }

    @Override
    public void computeScroll() {
        if (callbackClient != null) callbackClient.computeScroll(this);
        else super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return callbackClient != null ? callbackClient.dispatchTouchEvent(ev, this) : super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return callbackClient != null ? callbackClient.onInterceptTouchEvent(ev, this) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return callbackClient != null ? callbackClient.onTouchEvent(ev, this) : super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (callbackClient != null) callbackClient.onScrollChanged(l, t, oldl, oldt, this);
        else super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (callbackClient != null) callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, this);
        else super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return callbackClient != null
                ? callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, this)
                : super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void super_computeScroll() {
        super.computeScroll();
    }

    public boolean super_dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public boolean super_onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public boolean super_onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
