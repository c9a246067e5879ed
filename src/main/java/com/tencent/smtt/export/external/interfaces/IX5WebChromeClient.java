package com.tencent.smtt.export.external.interfaces;

/** Chrome-client types of the X5 web core. */
public interface IX5WebChromeClient {
    /** Told to hide a custom (full-screen) view the page showed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
