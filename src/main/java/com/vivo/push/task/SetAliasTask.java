package com.vivo.push.task;

import java.util.List;

/** The work TagAliasSyncTask starts: the aliases the push service keeps for this client, handed to the app's callback. */
final class SetAliasTask extends ListResultRunnable {
    SetAliasTask(TagAliasSyncTask task, int sequence, List<String> fromAliases, List<String> fromTopics, String token) {
        super(task, TagAliasSyncTask.contextFrom(task), false, false, sequence, fromAliases, fromTopics, token);
    }
}
