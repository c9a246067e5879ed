package com.qiyukf.nimlib.request.sync.condition;

import com.qiyukf.nimlib.request.sync.result.ResultHolder;
import com.qiyukf.nimlib.sync.condition.ConditionWaiter;

/**
 * Waits until the holder of a synchronous request is done; the holder wakes it when its result
 * comes in.
 */
public class ResultWaiter extends ConditionWaiter {

    private final ResultHolder<?> holder;

    public ResultWaiter(ResultHolder<?> holder) {
        this.holder = holder;
        holder.setWaiter(this);
    }

    @Override
    public boolean checkCondition() {
        return holder.isDone();
    }
}
