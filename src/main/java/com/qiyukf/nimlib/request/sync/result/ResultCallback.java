package com.qiyukf.nimlib.request.sync.result;

import com.qiyukf.nimlib.sdk.RequestCallback;

/**
 * The callback a synchronous request sets on the future: each outcome goes into the holder.
 */
public class ResultCallback<T> implements RequestCallback<T> {

    private final ResultHolder<T> holder;

    public ResultCallback(ResultHolder<T> holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(T param) {
        holder.setData(param);
    }

    @Override
    public void onFailed(int code) {
        holder.setCode(code);
    }

    @Override
    public void onException(Throwable exception) {
        holder.setException(exception);
    }
}
