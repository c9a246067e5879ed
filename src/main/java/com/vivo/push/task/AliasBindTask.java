package com.vivo.push.task;

import java.util.List;

/** The work AliasSetTask starts: the aliases and topics the push service set, handed to the app's callback. */
final class AliasBindTask extends ListResultRunnable {
    AliasBindTask(AliasSetTask task, int sequence, List<String> fromAliases, List<String> fromTopics, String token) {
        super(task, AliasSetTask.getBindContext(task), true, true, sequence, fromAliases, fromTopics, token);
    }
}
