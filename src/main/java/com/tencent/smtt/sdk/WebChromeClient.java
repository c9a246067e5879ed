package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/** Chrome client of the TBS web view. */
public class WebChromeClient {
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
