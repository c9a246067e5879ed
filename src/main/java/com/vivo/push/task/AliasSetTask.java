/*
 * Turns one alias/topic command into bind and unbind work. handleCommand sorts each alias and
 * topic by prefix into add and delete lists. For each non-empty side it updates PushManager's
 * alias state, records the command token with its sequence, and queues a follow-up task on
 * TaskExecutor. The add side queues AliasBindTask and the delete side queues TopicBindTask, both
 * given this task and the same sequence and token, so one command can start two tasks.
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

/**
 * 别名设置类
 */
final class AliasSetTask extends PermissionCheckTask {
    /**
     * Character table read only through decode; each caller picks a slice and its own key, so
     * different slices of the same table use different keys.
     */
    private static short[] encoded = {6622, 6613, 6638, 6619, 6601, 6609, 6550, 19354, -28706, 31658, 19237, 28478, 29117,
            25284, 6554, 6535, 6554, 6468, 19268, -28928, 16469, -27583, 28640, 6489, 6468, 6646, -29489, -28103, 25047,
            6635, 6646, 44, 13, 48, 6, 23, 55, 2, 4, 16, 55, 2, 16, 8, 1061, 1072, 1078, 1150, 5179, 5174, 5171, 5237,
            2047, 2036, 1999, 2042, 2024, 2032, 1962, 1975, -29639, -28258, 25995, 21764, 28959, 28572, 31973, 1979,
            1958, 1979, 5204, -24618, -32143, 19781, -26287, 25328, 31859, 28426, 5193, 5204, 6396, 6391, 6348, 6393,
            6379, 6387, 6313, 6324, -27846, -29027, 31368, 18951, 28188, 19123, 19605, 6328, 6309, 6328, 4148, -25674,
            -31215, 18725, -25295, 26256, 16959, 17433, 4137, 4148};

    /** 解码字符串表中 [start, end) 区间的字符 */
    private static String decode(int start, int end, int key) {
        // Builds a string of end - start chars, each one the table entry XOR key cast to char;
        // start must not exceed end and end must not exceed the table length, or array creation or
        // indexing throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public AliasSetTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    /**
     * Static accessors that both return the inherited context of the given task, so the two hand
     * out the same object.
     */
    public static Context getBindContext(AliasSetTask task) {
        return task.context;
    }

    public static Context getUnbindContext(AliasSetTask task) {
        return task.context;
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        AliasTopicCommand command = (AliasTopicCommand) pushCommand;
        final List<String> aliasList = command.getAliases();
        List<String> topicList = command.getTopics();
        List<String> aliasAddList = new ArrayList<String>();
        List<String> aliasDelList = new ArrayList<String>();
        List<String> topicAddList = new ArrayList<String>();
        List<String> topicDelList = new ArrayList<String>();
        final int sequence = command.getSequence();
        final String sequenceLabel = decode(25, 31, 6614);
        final String tag = decode(31, 44, 99);
        PushLogger.info(tag, decode(0, 17, 6586) + aliasList + decode(17, 25, 6500) + topicList + sequenceLabel + sequence);
        final String token = command.getToken();

        // The two prefixes used below: an entry starting with the second goes to a delete list,
        // and one starting with the first goes to an add list.
        String add = decode(44, 48, 1105);
        String remove = decode(48, 52, 5210);

        // The delete prefix is tested first, so an entry matching both prefixes counts as a
        // deletion, and entries with neither prefix are dropped. String.replace strips every
        // occurrence of the prefix, not only the leading one. A null list leaves its add and
        // delete lists empty.
        if (aliasList != null) {
            for (String alias : aliasList) {
                if (alias.startsWith(remove)) {
                    aliasDelList.add(alias.replace(remove, ""));
                } else if (alias.startsWith(add)) {
                    aliasAddList.add(alias.replace(add, ""));
                }
            }
        }

        if (topicList != null) {
            for (String topic : topicList) {
                if (topic.startsWith(remove)) {
                    topicDelList.add(topic.replace(remove, ""));
                } else if (topic.startsWith(add)) {
                    topicAddList.add(topic.replace(add, ""));
                }
            }
        }

        // Runs when at least one alias or topic is to be added; aliases are handed to PushManager
        // before the request is recorded and the bind task queued, while topics reach only the
        // task.
        if (aliasAddList.size() > 0 || topicAddList.size() > 0) {
            PushLogger.info(tag, decode(52, 70, 1947) + aliasAddList + decode(70, 80, 5236) + topicAddList + sequenceLabel + sequence);
            if (aliasAddList.size() > 0) {
                PushManager.getInstance();
                PushManager.addAliases(aliasAddList);
            }
            PushManager.getInstance().recordRequest(command.getToken(), sequence);
            TaskExecutor.executeTask(new AliasBindTask(this, sequence, aliasAddList, topicAddList, token));
        }

        if (aliasDelList.size() > 0 || topicDelList.size() > 0) {
            PushLogger.info(tag, decode(80, 98, 6296) + aliasDelList + decode(98, 108, 4116) + topicDelList + sequenceLabel + sequence);
            // Only the first alias of the delete list is passed to removeAlias, while the full
            // lists go to TopicBindTask; when both sides are non-empty, recordRequest runs a
            // second time with the same token and sequence.
            if (aliasDelList.size() > 0) {
                PushManager.getInstance().removeAlias(aliasDelList.get(0));
            }
            PushManager.getInstance().recordRequest(command.getToken(), sequence);
            TaskExecutor.executeTask(new TopicBindTask(this, sequence, aliasDelList, topicDelList, token));
        }
    }
}
