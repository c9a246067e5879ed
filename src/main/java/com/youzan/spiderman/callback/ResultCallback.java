package com.youzan.spiderman.callback;

/** Gets the token once it is there. */
public interface ResultCallback {
    void onResult(String token);
}
