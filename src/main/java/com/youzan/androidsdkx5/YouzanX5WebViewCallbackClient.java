/*
 * Sends the WebView SDK's scroll and touch callbacks back into the wrapped WebView's own super_
 * methods, so the view keeps its default handling while this client is installed.
 */
package com.youzan.androidsdkx5;

import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

public class YouzanX5WebViewCallbackClient implements WebViewCallbackClient {
    /**
     * Set once by the constructor and read by every forwarding callback; a null view makes each of
     * them throw NullPointerException.
     */
    public WebView webView;

    public YouzanX5WebViewCallbackClient(WebView view) {
        webView = view;
    }

    @Override
    public void computeScroll(View arg0) {
        webView.super_computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent arg0, View arg1) {
        return webView.super_dispatchTouchEvent(arg0);
    }

    /**
     * Left empty, so invalidation requests are not passed on to webView, unlike every other
     * callback here.
     */
    @Override
    public void invalidate() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0, View arg1) {
        return webView.super_onInterceptTouchEvent(arg0);
    }

    @TargetApi(9)
    @Override
    public void onOverScrolled(int arg0, int arg1, boolean arg2, boolean arg3, View arg4) {
        // The trailing View argument is dropped because the super_ variant takes only the scroll
        // values.
        webView.super_onOverScrolled(arg0, arg1, arg2, arg3);
    }

    @Override
    public void onScrollChanged(int arg0, int arg1, int arg2, int arg3, View arg4) {
        webView.super_onScrollChanged(arg0, arg1, arg2, arg3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0, View arg1) {
        return webView.super_onTouchEvent(arg0);
    }

    @TargetApi(9)
    @Override
    public boolean overScrollBy(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
                                boolean arg8, View arg9) {
        // The last View argument is dropped; the nine scroll values are passed through in the same
        // order.
        return webView.super_overScrollBy(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
    }

}
