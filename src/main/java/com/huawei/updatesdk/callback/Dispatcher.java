package com.huawei.updatesdk.callback;

import com.huawei.updatesdk.intent.IntentWrapper;

/** Hands each event to the registered listeners (EventDispatcher holds the one instance). */
public interface Dispatcher {
    void dispatch(int type, IntentWrapper intentWrapper);

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
