package com.huawei.updatesdk.callback;

import com.huawei.updatesdk.intent.IntentWrapper;

/** Receives the update SDK's events: type 1 added, 0 removed, 2 updated (see EventDispatcher). */
public interface Listener {
    void onEvent(int type, IntentWrapper intentWrapper);
}
