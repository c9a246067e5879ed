package com.vivo.push.task;

import android.content.Context;

import java.util.List;

/**
 * The work the alias and tag tasks start: the lists the push service answered with are handed to
 * the app's callback, as an alias/topic result (set or removed) or as the service's tags/aliases.
 */
abstract class ListResultRunnable implements Runnable {
    private final PermissionCheckTask task;
    private final Context context;
    private final boolean aliasTopicResult;
    private final boolean first;
    private final int sequence;
    private final List<String> fromAliases;
    private final List<String> fromTopics;
    private final String token;

    ListResultRunnable(PermissionCheckTask task, Context context, boolean aliasTopicResult, boolean first, int sequence,
            List<String> fromAliases, List<String> fromTopics, String token) {
        this.task = task;
        this.context = context;
        this.aliasTopicResult = aliasTopicResult;
        this.first = first;
        this.sequence = sequence;
        this.fromAliases = fromAliases;
        this.fromTopics = fromTopics;
        this.token = token;
    }

    @Override
    public final void run() {
        if (task.messageCallback == null) {
            return;
        }
        if (aliasTopicResult) {
            task.messageCallback.onAliasTopicResult(context, first, sequence, fromAliases, fromTopics, token);
        } else {
            task.messageCallback.onTagAliasSync(context, first, sequence, fromAliases, fromTopics, token);
        }
    }
}
