package com.qiyukf.android.extension.callback;

/**
 * Receives one result of an operation.
 */
public interface Callback<T> {

    void onResult(T data);
}
