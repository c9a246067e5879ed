package com.vivo.push.task;

import java.util.List;

/** The work TagAliasSyncTask starts: the tags the push service keeps for this client are handed to the app's callback. */
final class SetTagsTask implements Runnable {
    private final TagAliasSyncTask task;
    private final int sequence;
    private final List<String> fromAliases;
    private final List<String> fromTopics;
    private final String token;

    SetTagsTask(TagAliasSyncTask task, int sequence, List<String> fromAliases, List<String> fromTopics, String token) {
        this.task = task;
        this.sequence = sequence;
        this.fromAliases = fromAliases;
        this.fromTopics = fromTopics;
        this.token = token;
    }

    @Override
    public void run() {
        if (task.messageCallback != null) {
            task.messageCallback.onTagAliasSync(TagAliasSyncTask.contextOf(task), true, sequence, fromAliases, fromTopics, token);
        }
    }
}
