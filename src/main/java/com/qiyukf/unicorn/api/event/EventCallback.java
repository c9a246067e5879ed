package com.qiyukf.unicorn.api.event;

/**
 * How the app's event processor answers: go on with a (possibly changed) entry, go on as if
 * there were no processor, or stop the SDK's own handling.
 */
public interface EventCallback<T> {

    void onProcessEventSuccess(T entry);

    void onNotPorcessEvent();

    void onPorcessEventError();

    void onInterceptEvent();
}
