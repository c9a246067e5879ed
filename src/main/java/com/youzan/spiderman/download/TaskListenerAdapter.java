/*
 * Forwards a finished ResourceSyncTask and its failed URL set to the owning TokenTaskManager
 * through the static notifyDone.
 */
package com.youzan.spiderman.download;

import java.util.Set;

/**
 * 将任务完成回调转发给 TokenTaskManager
 */
class TaskListenerAdapter implements SyncListener {
    public final TokenTaskManager manager;

    public TaskListenerAdapter(TokenTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished(ResourceSyncTask task, Set<String> failedUrls) {
        TokenTaskManager.notifyDone(this.manager, task, failedUrls);
    }
}
