package com.vivo.push.task;

import java.util.List;

/** The work AliasSetTask starts: the aliases and topics the push service removed, handed to the app's callback. */
final class TopicBindTask extends ListResultRunnable {
    TopicBindTask(AliasSetTask task, int sequence, List<String> fromAliases, List<String> fromTopics, String token) {
        super(task, AliasSetTask.getUnbindContext(task), true, false, sequence, fromAliases, fromTopics, token);
    }
}
