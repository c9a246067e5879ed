package com.vivo.push.task;

import java.util.List;

/** The work AliasSetTask starts: the aliases and topics the push service set are handed to the app's callback. */
final class AliasBindTask implements Runnable {
    private final AliasSetTask task;
    private final int sequence;
    private final List<String> fromAliases;
    private final List<String> fromTopics;
    private final String token;

    AliasBindTask(AliasSetTask task, int sequence, List<String> fromAliases, List<String> fromTopics, String token) {
        this.task = task;
        this.sequence = sequence;
        this.fromAliases = fromAliases;
        this.fromTopics = fromTopics;
        this.token = token;
    }

    @Override
    public void run() {
        if (task.messageCallback != null) {
            task.messageCallback.onAliasTopicResult(AliasSetTask.getBindContext(task), true, sequence, fromAliases, fromTopics, token);
        }
    }
}
