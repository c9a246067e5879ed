package com.youzan.spiderman.html;

/** Outcome of an html download. */
public interface HtmlCallback {
    void onSuccess(HtmlRequest request, String html);

    void onFailed(HtmlRequest request, Exception e);
}
