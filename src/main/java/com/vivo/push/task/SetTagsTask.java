package com.vivo.push.task;

import java.util.List;

/** The work TagAliasSyncTask starts: the tags the push service keeps for this client, handed to the app's callback. */
final class SetTagsTask extends ListResultRunnable {
    SetTagsTask(TagAliasSyncTask task, int sequence, List<String> fromAliases, List<String> fromTopics, String token) {
        super(task, TagAliasSyncTask.contextOf(task), false, true, sequence, fromAliases, fromTopics, token);
    }
}
