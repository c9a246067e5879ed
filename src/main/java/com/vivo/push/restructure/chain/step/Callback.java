package com.vivo.push.restructure.chain.step;

/** Told by the chain's steps ({@link Task}) how a message's run ended: a step's error code, or done. */
interface Callback<T> {
    void setChain(Task chain);

    void onError(Task task, T context, int errorCode);

    void onReceive(T context);
}
