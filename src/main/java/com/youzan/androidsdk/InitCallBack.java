package com.youzan.androidsdk;

/** Told when the shop SDK's web core is ready (or why not). */
public interface InitCallBack {
    void readyCallBack(boolean ready, String message);
}
