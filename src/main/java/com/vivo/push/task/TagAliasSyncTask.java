/*
 * Splits the alias and topic lists of an AliasTopicCommand into tags and aliases by string prefix.
 * For each kind that has entries, it logs them, syncs the entries taken from the aliases list
 * through PushManager, records the token with the sequence, and queues a follow-up task. The tag
 * pass runs before the alias pass. Each follow-up task receives this task, the sequence, both
 * split lists and the token, and items matching neither prefix are dropped.
 */
package com.vivo.push.task;

import android.content.Context;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.AliasTopicCommand;
import com.vivo.push.util.PushLogger;

import java.util.ArrayList;
import java.util.List;

final class TagAliasSyncTask extends PermissionCheckTask {
    private static short[] DATA = {7998, 7989, 7950, 7995, 7977, 7985, 8054, 19834, -30402, 32074, 19909, 27102, 30557,
            25636, 8058, 8039, 8058, 3817, 23785, -26451, 22520, -31764, 30797, 3828, 3817, 516, -26819, -30261, 31269,
            537, 516, 2571, 2602, 2560, 2593, 2600, 2576, 2597, 2595, 2615, 2576, 2597, 2615, 2607, 2469, 2480, 2486,
            2558, 7933, 7920, 7925, 7859, 6117, 6126, 6101, 6112, 6130, 6122, 6064, 6061, 17825, -32283, 30097, 17694,
            24837, 17834, 17292, 6049, 6076, 6049, 4769, 16545, -31515, 19376, -24668, 25605, 16554, 18060, 4796, 4769,
            3111, 3116, 3095, 3106, 3120, 3112, 3186, 3183, 24163, -26073, 28243, 24284, 31431, 25668, 30525, 3171,
            3198, 3171, 8277, 29269, -18927, 31044, -21168, 22257, 18546, 23307, 8264, 8277};

    // XOR-decodes DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    public TagAliasSyncTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    /**
     * Both accessors return the same inherited context field, giving code outside the class
     * hierarchy a way to reach it from a task reference.
     */
    public static Context contextOf(TagAliasSyncTask task) {
        return task.context;
    }

    public static Context contextFrom(TagAliasSyncTask task) {
        return task.context;
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        // The cast assumes this task is only given an AliasTopicCommand; any other command type
        // throws ClassCastException.
        AliasTopicCommand aliasTopicCommand = (AliasTopicCommand) pushCommand;
        List aliases = aliasTopicCommand.getAliases();
        List<String> topics = aliasTopicCommand.getTopics();
        List<String> tagsFromAliases = new ArrayList<>();
        List<String> aliasesFromAliases = new ArrayList<>();
        List tagsFromTopics = new ArrayList<>();
        List aliasesFromTopics = new ArrayList<>();
        int sequence = aliasTopicCommand.getSequence();
        StringBuilder builder = new StringBuilder(decode(0, 17, 8026)).append(aliases).append(decode(17, 25, 3785)).append(topics);
        // Reused as the separator before the sequence number in all three log lines.
        String sequenceLabel = decode(25, 31, 548);
        String message = builder.append(sequenceLabel).append(sequence).toString();
        String tag = decode(31, 44, 2628);
        PushLogger.info(tag, message);
        String token = aliasTopicCommand.getToken();
        String tagPrefix = decode(44, 48, 2513);
        String aliasPrefix = decode(48, 52, 7836);
        // The alias prefix is tested first, so an item starting with both prefixes counts as an
        // alias. replace removes every occurrence of the prefix, not only the leading one;
        // aliasPrefix followed by "x" becomes "x" in aliasesFromAliases.
        if (aliases != null) {
            for (String item : (List<String>) aliases) {
                if (item.startsWith(aliasPrefix)) {
                    aliasesFromAliases.add(item.replace(aliasPrefix, ""));
                    continue;
                }
                if (item.startsWith(tagPrefix)) {
                    tagsFromAliases.add(item.replace(tagPrefix, ""));
                }
            }
        }
        // Topics are split the same way into their own lists, so results from the two sources
        // never mix.
        if (topics != null) {
            for (String item : topics) {
                if (item.startsWith(aliasPrefix)) {
                    aliasesFromTopics.add(item.replace(aliasPrefix, ""));
                    continue;
                }
                if (item.startsWith(tagPrefix)) {
                    tagsFromTopics.add(item.replace(tagPrefix, ""));
                }
            }
        }
        // Runs when either source yields a tag; syncTags receives only the tags taken from the
        // aliases list, while the follow-up task gets both lists.
        if (tagsFromAliases.size() > 0 || tagsFromTopics.size() > 0) {
            PushLogger.info(tag, new StringBuilder(decode(52, 70, 6017)).append(tagsFromAliases).append(decode(70, 80, 4737))
                    .append(tagsFromTopics).append(sequenceLabel).append(sequence).toString());
            if (tagsFromAliases.size() > 0) {
                PushManager.getInstance();
                PushManager.syncTags(tagsFromAliases);
            }
            // Records the command's token with the sequence before the task is queued; when both
            // tags and aliases are present it is called twice with the same pair.
            PushManager.getInstance().recordSync(aliasTopicCommand.getToken(), sequence);
            // Passes this task along, so SetTagsTask can reach the context through the accessors
            // above.
            TaskExecutor.execute(new SetTagsTask(this, sequence, tagsFromAliases, tagsFromTopics, token));
        }
        // The alias pass mirrors the tag pass with syncAliases and SetAliasTask, and it runs even
        // when the tag pass has already run.
        if (aliasesFromAliases.size() > 0 || aliasesFromTopics.size() > 0) {
            PushLogger.info(tag, new StringBuilder(decode(80, 98, 3139)).append(aliasesFromAliases).append(decode(98, 108, 8309))
                    .append(aliasesFromTopics).append(sequenceLabel).append(sequence).toString());
            if (aliasesFromAliases.size() > 0) {
                PushManager.getInstance().syncAliases(aliasesFromAliases);
            }
            PushManager.getInstance().recordSync(aliasTopicCommand.getToken(), sequence);
            TaskExecutor.execute(new SetAliasTask(this, sequence, aliasesFromAliases, aliasesFromTopics, token));
        }
    }
}
