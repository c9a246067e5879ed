package com.vivo.push.task;

import java.util.List;

/** The work TagAliasSyncTask starts: the aliases the push service keeps for this client are handed to the app's callback. */
final class SetAliasTask implements Runnable {
    private final TagAliasSyncTask task;
    private final int sequence;
    private final List<String> fromAliases;
    private final List<String> fromTopics;
    private final String token;

    SetAliasTask(TagAliasSyncTask task, int sequence, List<String> fromAliases, List<String> fromTopics, String token) {
        this.task = task;
        this.sequence = sequence;
        this.fromAliases = fromAliases;
        this.fromTopics = fromTopics;
        this.token = token;
    }

    @Override
    public void run() {
        if (task.messageCallback != null) {
            task.messageCallback.onTagAliasSync(TagAliasSyncTask.contextFrom(task), false, sequence, fromAliases, fromTopics, token);
        }
    }
}
