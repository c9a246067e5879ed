package com.qiyukf.nimlib.request.sync.result;

import com.qiyukf.nimlib.sdk.util.api.RequestResult;
import com.qiyukf.nimlib.sync.condition.ConditionWaiter;

/**
 * Holds what a synchronous request has got so far. It counts as done once the callback (or the
 * waiting side) has set a code; the waiter watching it is then woken.
 */
public class ResultHolder<T> {

    private int code;

    private T data;

    private Throwable exception;

    private volatile boolean done;

    private ConditionWaiter waiter;

    public final synchronized void setWaiter(ConditionWaiter waiter) {
        this.waiter = waiter;
    }

    public final boolean isDone() {
        return done;
    }

    public final void setCode(int code) {
        this.code = code;
        finish();
    }

    public final void setData(T data) {
        this.data = data;
        this.code = 200;
        finish();
    }

    public final void setException(Throwable exception) {
        this.exception = exception;
        this.code = 1000;
        finish();
    }

    public final RequestResult<T> getResult() {
        return new RequestResult<>(code, data, exception);
    }

    private void finish() {
        done = true;
        ConditionWaiter current;
        synchronized (this) {
            current = waiter;
        }
        if (current != null) {
            current.signal();
        }
    }
}
