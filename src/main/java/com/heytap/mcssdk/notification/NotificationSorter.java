/*
 * Decides whether a new push notification can be shown now, and makes room by cancelling the app's
 * older auto-deletable notifications. The public sort method calls sortNotification, which first
 * runs checkGroupExists and then loadActiveNotifications, which resets and rebuilds the shared
 * counters and sortedMessages from the posted notifications. After that,
 * handleExistingNotification or sortAndShow applies the limit of maxCount, possibly through
 * canShowWithinLimit, and trims with trimSortedMessages and cancelMessages. All of this state
 * lives in fields of the single instance and is rebuilt on each sort call. The listener then
 * receives the decision and the message ids gathered in messageIds.
 */
package com.heytap.mcssdk.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.message.MessageSender;
import com.heytap.mcssdk.utils.LogUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.NotificationSortMessage;
import com.heytap.msp.push.notification.ISortListener;
import com.heytap.msp.push.notification.PushNotification;
import com.heytap.msp.push.statis.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSorter
{
    private static short[] encodedData = {5024, 5050, 4996, 5034, 5050, 6310, 6305, 6316, 6323, 6309, 174, 161, 164, 168, 163, 185, 158, 185, 172, 185, 164, 190, 185, 164, 174, 137, 172, 185, 172, 740, 760, 741, 739, 744, 758, 741, 741, 758, 750, 6490, 6495, 6489, 6466, 6517, 6478, 6479, 6470, 6479, 6494, 6479, 6517, 6472, 6483, 6517, 6476, 6469, 6470, 6478, 4945, 4940, 4928, 4934, 4949, 4939, 4953, 4945, 4935, 4935, 4949, 4947, 4945, 4939, 4957, 4944, 6483, 6478, 6466, 6468, 6487, 6473, 6488, 6489, 6466, 6495, 6480, 6479, 6473, 6495, 6482, 7677, 7648, 7660, 7658, 7673, 7655, 7673, 7661, 7660, 7671, 7655, 7676, 7677, 7668, 7677, 7660, 7677, 3751, 3770, 3766, 3760, 3747, 3773, 3755, 3759, 3762, 3757, 3760, 3766, 3747, 3756, 3766, 3773, 3758, 3751, 3764, 3751, 3758, 7636, 7625, 7621, 7619, 7632, 7630, 7644, 7636, 7618, 7618, 7632, 7638, 7636, 7630, 7640, 7637, 9290, 9303, 9307, 9309, 9294, 9296, 9311, 9280, 9308, 9307, 9296, 9307, 9286, 9282, 9290, 2339, 2366, 2354, 2356, 2343, 2361, 2351, 2357, 2361, 2347, 2341, 2357, 5316, 5337, 5333, 5331, 5312, 5342, 5330, 5333, 5312, 5333, 5320, 5330, 5333, 5320, 5314, 5342, 5317, 5312, 5333, 5312, 1385, 1396, 1400, 1406, 1389, 1395, 1381, 1407, 1395, 1377, 1391, 1407, 6597, 6616, 6612, 6610, 6593, 6623, 6608, 6607, 6611, 6612, 6623, 6612, 6601, 6605, 6597, 4885, 4872, 4868, 4866, 4881, 4879, 4893, 4885, 4867, 4867, 4881, 4887, 4885, 4879, 4889, 4884, 634, 615, 619, 621, 638, 608, 638, 618, 619, 624, 608, 635, 634, 627, 634, 619, 634, 2350, 2355, 2367, 2361, 2346, 2356, 2338, 2342, 2363, 2340, 2361, 2367, 2346, 2341, 2367, 2356, 2343, 2350, 2365, 2350, 2343, 8316, 8289, 8301, 8299, 8312, 8294, 8298, 8301, 8312, 8301, 8304, 8298, 8301, 8304, 8314, 8294, 8317, 8312, 8301, 8312, 5017, 5022, 5017, 4996, 5024, 5009, 4994, 5009, 5021, 4995, 5072, 5066, 5072, 5022, 5023, 4996, 5044, 5013, 5020, 5013, 4996, 5013, 5066, 7418, 7353, 7355, 7348, 7326, 7359, 7350, 7359, 7342, 7359, 7418, 7392, 7418, 4783, 4839, 4838, 4840, 4839, 4828, 4838, 4853, 4842, 4783, 4789, 4783, 1413, 1483, 1482, 1495, 1480, 1476, 1481, 1526, 1484, 1503, 1472, 1413, 1439, 8818, 8816, 8831, 8789, 8820, 8829, 8820, 8805, 8820, 8797, 8824, 8802, 8805, 8753, 8802, 8824, 8811, 8820, 8753, 8747, 8753, 30924, 31856, 30361, 31614, 6961, 7036, 7028, 7010, 7010, 7024, 7030, 7028, 7000, 7029, 6961, 6955, 6961, 7845, 7916, 7912, 7925, 7914, 7927, 7921, 7908, 7915, 7910, 7904, 7881, 7904, 7923, 7904, 7913, 7845, 7871, 7845, 6898, 6835, 6823, 6822, 6845, 6806, 6839, 6846, 6839, 6822, 6839, 6898, 6888, 6898, 7967, 8017, 8016, 8011, 8022, 8025, 8006, 8054, 8027, 7941, 7967, 7588, 7668, 7659, 7671, 7664, 7632, 7661, 7657, 7649, 7614, 8185, 8184, 8188, 8177, 8158, 8168, 8175, 8175, 8184, 8179, 8169, 8144, 8184, 8174, 8174, 8188, 8186, 8184, 8125, 8103, 8125, 8185, 8184, 8177, 8184, 8169, 8184, 8147, 8168, 8176, 8191, 8184, 8175, 1178, 1233, 1247, 1247, 1226, 1268, 1231, 1239, 1240, 1247, 1224, 1178, 1152, 1178, 4071, 4073, 4089, 4004, 1744, 1758, 1742, 1683, 1752, 1747, 1756, 1759, 1745, 1752, 1683, 5625, 5624, 5628, 5617, 5598, 5608, 5615, 5615, 5624, 5619, 5609, 5584, 5624, 5614, 5614, 5628, 5626, 5624, 5565, 5543, 5565, 5628, 5617, 5617, 5618, 5610, 5593, 5624, 5617, 5624, 5609, 5624, 5565, 5543, 4876, 4877, 4873, 4868, 4907, 4893, 4890, 4890, 4877, 4870, 4892, 4901, 4877, 4891, 4891, 4873, 4879, 4877, 4936, 4946, 4936, 4870, 4877, 4877, 4876, 4920, 4871, 4891, 4892, 4936, 4946, 3128, 3133, 3131, 3104, 3095, 3110, 3111, 3095, 3131, 3104, 3111, 3135, 3095, 3114, 3121, 3095, 3118, 3111, 3108, 3116, 820, 811, 826, 825, 827, 781, 822, 817, 809, 797, 811, 812, 812, 827, 816, 810, 787, 827, 813, 813, 831, 825, 827, 894, 868, 894, 831, 818, 818, 817, 809, 794, 827, 818, 827, 810, 827, 9863, 9865, 9881, 9924, 9871, 9860, 9867, 9864, 9862, 9871, 9924, 3967, 3953, 3937, 3900, 7610, 7591, 7595, 7597, 7614, 7584, 7602, 7610, 7596, 7596, 7614, 7608, 7610, 7584, 7606, 7611, 8080, 8094, 8078, 8147};

    // Decodes the slice [start, end) of encodedData, XOR-ing each value with key.
    private static String decode(int start, int end, int key)
    {
        char[] chars = new char[end - start];

        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char)(encodedData[start + i] ^ key);
        }
        return new String(chars);
    }

    // Removes up to count entries from the tail of the list and returns how many could not be removed.
    private int trimToCount(List<NotificationSortMessage> list, int count)
    {
        int maxCount = list == null ? 0 : list.size();
        if (count <= 0 || maxCount == 0)
        {
            return count;
        }
        int l = 0;
        if (maxCount < count)
        {
            l = count - maxCount;
            list.clear();
        } else
        {
            for (int i = 0; i < count; i++)
            {
                // Each removal shrinks the list, so maxCount - 1 - i always points at the current
                // last element.
                list.remove(maxCount - 1 - i);

            }
        }
        return l;
    }

    public static NotificationSorter getInstance()
    {
        return NotificationSorter.SingletonHolder.getInstance();
    }


    /**
     * The JVM initialises this holder class only on first use, so the single instance is created
     * lazily and exactly once.
     */
    public static class SingletonHolder
    {
        private static final NotificationSorter instance = new NotificationSorter();
        private SingletonHolder()
        {
        }

        public static NotificationSorter getInstance()
        {
            return instance;
        }
    }

    /**
     * Set only when loadActiveNotifications meets the notification whose id equals the builder's
     * verify id.
     */
    private StatusBarNotification lastNotification;
    /**
     * positiveCount and negativeCount count loaded notifications whose autoDelete is 1 and -1;
     * other values are counted in neither.
     */
    private int positiveCount;
    private int negativeCount;
    /**
     * Counts importance levels 7 and 5 across every loaded notification, whatever its autoDelete
     * value.
     */
    private int highPriorityCount;
    private int mediumPriorityCount;
    /**
     * Upper bound that positiveCount plus negativeCount is compared against before a new
     * notification is allowed through.
     */
    private int maxCount = 3;
    /**
     * Holds only autoDelete 1 entries, ordered so that the lowest importance and oldest post time
     * come first and the most important and newest come last.
     */
    private List<NotificationSortMessage> sortedMessages = new ArrayList<>();
    /**
     * Collects the message ids handed to the listener: cancelled non-MCS messages, or the id read
     * from the existing verified notification.
     */
    private List<String> messageIds = new ArrayList<>();

    /**
     * Wraps a sort message as a DataMessage for statistics, tagged with the app package name.
     */
    private DataMessage buildDataMessage(Context context, NotificationSortMessage message)
    {
        DataMessage dataMessage = new DataMessage(context.getPackageName(), message.getMessageId());
        try
        {
            JSONObject object = new JSONObject();
            object.put(decode(0, 5, 5065), decode(5, 10, 6336));

            String statisticData = message.getStatisticData();
            // The statistic data key is written only when the value is non-empty, so an empty or
            // null value adds nothing.
            if (!TextUtils.isEmpty(statisticData))
            {
                object.put(decode(10, 29, 205), statisticData);
            }
            // If a JSONException is thrown, it is swallowed and the DataMessage is returned
            // without a statistics extra.
            dataMessage.setStatisticsExtra(object.toString());
        } catch (JSONException ignored)
        {
        }
        return dataMessage;
    }


    /**
     * Levels other than 7 and 5 are not counted. canShowWithinLimit therefore treats them as the
     * lowest priority.
     */
    private void countLevel(int level)
    {
        if (level == 7)
        {
            highPriorityCount++;
        } else if (level == 5)
        {
            mediumPriorityCount++;
        }
    }

    /**
     * Only reloads state from the posted notifications; nothing is cancelled here.
     */
    private void trimActiveNotifications(NotificationManager manager, Context context, int verifyNotifyId)
    {
        String pkg = context.getPackageName();
        StatusBarNotification[] active = NotificationHelper.getActiveNotifications(manager, pkg);
        loadActiveNotifications(active, verifyNotifyId);
    }

    /**
     * remainCount is the number of entries spared. They are removed from the tail, where the most
     * important and newest entries sit, and every entry still in the list is then cancelled. For
     * example, with 4 sorted entries and remainCount 1, the newest top entry survives and the
     * other 3 are cancelled.
     */
    private void trimSortedMessages(Context context, NotificationManager manager, int remainCount)
    {
        trimToCount(sortedMessages, remainCount);
        cancelMessages(context, manager, sortedMessages);
    }

    private void cancelMessages(Context context, NotificationManager manager, List<NotificationSortMessage> messages)
    {
        // Nothing is cancelled or reported for a null or empty list.
        if (messages == null || messages.size() == 0)
        {
            return;
        }

        JSONObject cancelObj = new JSONObject();
        JSONArray mcsArray = new JSONArray();
        List<DataMessage> dataMessages = new ArrayList<>();
        processMessages(context, manager, mcsArray, messages, dataMessages);
        // The cancel request is sent only if at least one MCS message was collected. Non-MCS
        // messages are reported through StatisticUtils instead.
        if (mcsArray.length() != 0)
        {
            try
            {
                cancelObj.put(decode(29, 39, 695), mcsArray);
                HeytapPushManager.cancelNotification(cancelObj);
            } catch (JSONException ignored)
            {
            }
        }

        if (dataMessages.size() != 0)
        {
            HashMap<String, List<DataMessage>> msgMap = new HashMap<>();
            msgMap.put(decode(39, 58, 6442), dataMessages);
            StatisticUtils.statisticEvent(context, msgMap);
        }
    }


    private void processMessages(Context context, NotificationManager manager, JSONArray mcsArray, List<NotificationSortMessage> messages, List<DataMessage> dataMessages)
    {
        // MCS messages become id pairs for the remote cancel request. The others become statistics
        // DataMessages, and their ids are added to messageIds for the listener.
        for (NotificationSortMessage message:messages)
        {
            if (message.isMcs())
            {
                try
                {
                    JSONObject notify = new JSONObject();
                    notify.put(decode(58, 74, 4884), message.getMessageId());
                    notify.put(decode(74, 89, 6422), message.getNotifyId());
                    mcsArray.put(notify);
                } catch (JSONException ignored)
                {
                }
            } else
            {
                dataMessages.add(buildDataMessage(context, message));
                messageIds.add(message.getMessageId());
            }
            // Every message is cancelled locally by notification id, whichever branch it took.
            manager.cancel(message.getNotifyId());
        }
    }

    // Inserts an auto-deletable message, keeping the list ordered by importance and post time.
    private void insertSorted(NotificationSortMessage message)
    {
        // Only auto-deletable messages become candidates for trimming; entries with any other
        // autoDelete value are still counted but never cancelled.
        if (message.getAutoDelete() != 1)
        {
            return;
        }

        int size = sortedMessages.size();
        if (size == 0)
        {
            sortedMessages.add(0, message);
            return;
        }

        // Scans from the tail and inserts after the first entry that the new message matches or
        // exceeds in both importance and post time.
        for (int i = size - 1; i >= 0; i--)
        {
            NotificationSortMessage t = sortedMessages.get(i);
            // Example: with entries (5, t100) and (7, t200), a new (7, t300) lands at index 2. A
            // new (5, t150) fails against the entry at index 1 and lands at index 1, after (5,
            // t100).
            if (message.getImportantLevel() >= t.getImportantLevel() && message.getPostTime() >= t.getPostTime())
            {
                sortedMessages.add(i + 1, message);
                return;
            }
        }
        // The message is below every entry in at least one field, so it goes to the front, the
        // first position to be cancelled.
        sortedMessages.add(0, message);
    }

    private void notifyListener(ISortListener sortListener, boolean showNow, PushNotification.Builder builder)
    {
        if (sortListener != null)
        {
            // The messageIds list itself is passed, not a copy, and it is cleared again at the
            // start of the next sort.
            sortListener.buildCompleted(showNow, builder, messageIds);
        }
    }

    /**
     * Writes the sort attributes into the builder's extras and applies the message's group. The
     * time stored is the current time, not the message's own post time.
     */
    private void addExtras(PushNotification.Builder builder, NotificationSortMessage data)
    {
        Bundle extras = new Bundle();

        int autoDelete = data.getAutoDelete();
        extras.putInt(decode(89, 106, 7608), autoDelete);

        int importantLevel = data.getImportantLevel();
        extras.putInt(decode(106, 127, 3810), importantLevel);

        String messageId = data.getMessageId();
        extras.putString(decode(127, 143, 7569), messageId);

        long currentTime = System.currentTimeMillis();
        extras.putLong(decode(143, 158, 9231), currentTime);

        // The boolean is always false here, while loadActiveNotifications defaults its boolean to
        // true when the key is missing.
        extras.putBoolean(decode(158, 170, 2406), false);

        String statisticData = data.getStatisticData();
        extras.putString(decode(170, 190, 5249), statisticData);
        builder.addExtras(extras);

        String group = data.getGroup();
        builder.setGroup(group);
    }



    private void loadActiveNotifications(StatusBarNotification[] active, int verifyNotifyId)
    {
        // Counters, sortedMessages, messageIds and lastNotification all start empty, so the state
        // reflects only this scan.
        reset();
        if (active != null && active.length != 0)
        {
            for (StatusBarNotification ignored:active)
            {


                Notification notification = ignored.getNotification();

                Bundle extras = notification.extras;

                // Missing extras fall back to defaults: MCS true, post time from the
                // StatusBarNotification, empty message id, autoDelete 1 and importance 5.
                boolean isMcs = extras.getBoolean(decode(190, 202, 1324), true);

                long postTime = ignored.getPostTime();
                long realPostTime = extras.getLong(decode(202, 217, 6528), postTime);

                String messageId = extras.getString(decode(217, 233, 4944), "");

                int autoDelete = extras.getInt(decode(233, 250, 575), 1);

                int importantLevel = extras.getInt(decode(250, 271, 2411), 5);

                String group = extras.getString(decode(271, 291, 8249));

                int notifyId = ignored.getId();



                // Returning here stops the scan. Notifications listed after the verified one are
                // neither counted nor sorted, and the debug log is skipped.
                if (verifyNotifyId == notifyId)
                {
                    lastNotification = ignored;
                    return;
                }


                NotificationSortMessage msg = new NotificationSortMessage(messageId, importantLevel, autoDelete, isMcs, realPostTime, notifyId, group);
                countAutoDelete(autoDelete);
                countLevel(importantLevel);
                insertSorted(msg);
            }
        }
        if (LogUtils.isDebug())
        {
            LogUtils.d(decode(291, 314, 5104) + negativeCount + decode(314, 327, 7386) + positiveCount + "\n" + decode(327, 339, 4751) + highPriorityCount + decode(339, 352, 1445) + mediumPriorityCount + "\n");
            LogUtils.d(decode(352, 373, 8721) + sortedMessages.size());
            for (int i = 0; i < sortedMessages.size(); i++)
            {
                NotificationSortMessage m = sortedMessages.get(i);
                LogUtils.d(decode(373, 374, 992) + i + decode(374, 390, 6929) + m.getMessageId() + decode(390, 409, 7813) + m.getImportantLevel() + decode(409, 423, 6866) + m.getAutoDelete() + decode(423, 434, 7999) + m.getNotifyId() + decode(434, 444, 7556) + m.getPostTime());
            }
        }
    }


    /**
     * Applies the count limit to a new message and returns whether it is shown now. When it is not
     * shown, the message is sent as a DataMessage through MessageSender instead of receiving
     * extras.
     */
    private boolean sortAndShow(NotificationManager nm, Context context, PushNotification.Builder builder, NotificationSortMessage sortMessage)
    {
        boolean showNow = true;
        if (LogUtils.isDebug())
        {
            LogUtils.d(decode(444, 477, 8093)+ (positiveCount + negativeCount) + decode(477, 491, 1210) + maxCount);
        }
        // Example: maxCount 3 with positiveCount 2 and negativeCount 1 gives 3, so the limit
        // applies. Below the limit, the message only gets a group prefix chosen by its autoDelete
        // value.
        if ((positiveCount + negativeCount) >= maxCount)
        {
            // A non-deletable message, with autoDelete -1, is always shown. The question is only
            // whether room can be made for it.
            if (sortMessage.getAutoDelete() == -1)
            {
                sortMessage.setGroup(decode(491, 495, 3978) + context.getPackageName());
                // availableCount counts the slots not held by non-deletable notifications. With
                // negativeCount 1 it is 2, so leftCount 1 keeps the newest top auto-deletable
                // entry and cancels the rest.
                int availableCount = maxCount - negativeCount;
                if (LogUtils.isDebug())
                {
                    LogUtils.d(decode(506, 540, 5533) + availableCount);
                }
                if (availableCount > 0)
                {
                    int leftCount = availableCount - 1;
                    trimSortedMessages(context, nm, leftCount);
                } else
                {
                    // When non-deletable notifications already fill every slot, a group summary is
                    // posted under id 4096 instead of trimming, which is the id checkGroupExists
                    // tests for.
                    Notification summary = NotificationHelper.createGroupNotification(context, sortMessage.getGroup(), builder);
                    if (summary != null)
                    {
                        nm.notify(4096, summary);
                    }
                }
            } else
            {
                showNow = canShowWithinLimit(context, nm, sortMessage);
            }
        } else
        {
            String prefix = sortMessage.getAutoDelete() == -1 ? decode(491, 495, 3978) : decode(495, 506, 1725);
            sortMessage.setGroup(prefix + context.getPackageName());
        }

        if (LogUtils.isDebug())
        {
            LogUtils.d(decode(540, 571, 4968) + showNow);
        }
        if (showNow)
        {
            addExtras(builder, sortMessage);
        } else
        {
            DataMessage dataMessage = buildDataMessage(context, sortMessage);
            MessageSender.send(context, decode(571, 591, 3144), dataMessage);
        }

        return showNow;
    }

    /**
     * Returns false at once when non-deletable notifications fill maxCount. Otherwise leftCount is
     * the number of slots left.
     */
    private boolean canShowWithinLimit(Context context, NotificationManager nm, NotificationSortMessage sortMessage)
    {
        if (negativeCount >= maxCount)
        {
            return false;
        }
        int leftCount = maxCount - negativeCount;
        if (LogUtils.isDebug())
        {
            LogUtils.d(decode(591, 628, 862) + leftCount);
        }

        boolean showNow;
        // Level 7 is always shown. Level 5 needs fewer level-7 notifications than leftCount, and
        // any other level needs fewer level-7 and level-5 notifications combined. Example:
        // leftCount 2 with 2 level-7 notifications rejects a level-5 message.
        if (sortMessage.getImportantLevel() == 7)
        {
            showNow = true;
        } else if (sortMessage.getImportantLevel() == 5)
        {
            showNow = highPriorityCount < leftCount;
        } else
        {
            showNow = (highPriorityCount + mediumPriorityCount) < leftCount;
        }

        if (showNow)
        {
            // Making room spares leftCount - 1 auto-deletable entries, leaving one slot for the
            // new message.
            trimSortedMessages(context, nm, leftCount - 1);
        }
        return showNow;
    }

    /**
     * Handles a builder that names a notification already posted. It is treated as shown, and the
     * posted notification's message id goes to the listener.
     */
    private boolean handleExistingNotification(Context context, PushNotification.Builder builder, NotificationSortMessage sortMessage)
    {
        int verifyNotifyId = builder.getVerifyNotifyId();
        // lastNotification is only set when the active scan found the verify id, so -1 or no match
        // falls through to sortAndShow.
        if (lastNotification == null || verifyNotifyId == -1)
        {
            return false;
        }
        Notification notification = lastNotification.getNotification();
        if (notification == null)
        {
            return false;
        }

        // The group is changed before the extras check. A false return after this point still
        // leaves the new group on sortMessage.
        String prefix = sortMessage.getAutoDelete() == 1 ? decode(628, 639, 9962) : decode(639, 643, 3858);
        sortMessage.setGroup(prefix + context.getPackageName());

        Bundle extras = notification.extras;
        if (extras == null)
        {
            return false;
        }

        String messageId = extras.getString(decode(643, 659, 7679), "");
        addExtras(builder, sortMessage);
        messageIds.add(messageId);
        return true;
    }


    /**
     * Returns the showNow decision. A null builder or a missing PushService context gives false
     * without looking at any notification.
     */
    private boolean sortNotification(PushNotification.Builder builder, int autoDelete, int importantLevel, String messageId, String statisticData)
    {
        // Cleared first so the listener sees only ids gathered during this call, even when an
        // early return skips reset.
        messageIds.clear();
        Context context = PushService.getInstance().getContext();
        if (builder == null || context == null)
        {
            return false;
        }
        NotificationManager nm = NotificationHelper.getNotificationManager(context);
        long postTime = System.currentTimeMillis();
        // The new message is marked non-MCS, and its post time is taken now.
        NotificationSortMessage sortMessage = new NotificationSortMessage(messageId, importantLevel, autoDelete, false, postTime, statisticData);

        // A false result ends sorting with showNow true. That happens for autoDelete 0, for any
        // SDK outside API 24 to 29, and when id 4096 is already posted, in which case the message
        // joins that group.
        if (!checkGroupExists(context, nm, sortMessage, builder)){
            return true;
        }

        trimActiveNotifications(nm, context, builder.getVerifyNotifyId());

        if (handleExistingNotification(context, builder, sortMessage))
        {
            return true;
        }
        return sortAndShow(nm, context, builder, sortMessage);
    }

    private void reset()
    {
        positiveCount = 0;
        negativeCount = 0;
        highPriorityCount = 0;
        mediumPriorityCount = 0;
        sortedMessages.clear();
        messageIds.clear();
        lastNotification = null;
    }

    /**
     * autoDelete values other than -1 and 1 leave both counters unchanged, so they do not count
     * toward maxCount.
     */
    private void countAutoDelete(int autoDelete)
    {
        if (autoDelete == -1)
        {
            negativeCount++;
        } else if (autoDelete == 1)
        {
            positiveCount++;
        }
    }


    public void sort(PushNotification.Builder builder, ISortListener sortListener)
    {
        // A null builder returns without calling the listener.
        if (builder == null)
        {
            return;
        }

        int autoDelete = builder.getAutoDelete();
        int importantLevel = builder.getImportantLevel();
        String messageId = builder.getMessageId();
        String statisticData = builder.getStatisticData();
        boolean showNow = sortNotification(builder, autoDelete, importantLevel, messageId, statisticData);
        
        notifyListener(sortListener, showNow, builder);
    }

    /**
     * Returns true only on API 24 to 29 for a message with non-zero autoDelete while no
     * notification with id 4096 is posted. Only that case goes on to the full sort.
     */
    public boolean checkGroupExists(Context context, NotificationManager manager, NotificationSortMessage sortMessage, PushNotification.Builder builder){

        if (sortMessage.getAutoDelete() == 0 ){
            return false;
        }
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N&&Build.VERSION.SDK_INT<Build.VERSION_CODES.R) {

            // When the summary id is already posted, the message takes a decoded group prefix and
            // its extras are written here. It is then shown without any trimming.
            if (NotificationHelper.hasNotification(manager, context.getPackageName(), 4096)) {
                  sortMessage.setGroup(decode(659, 663, 8189) + context.getPackageName());
                  addExtras(builder, sortMessage);
                  return  false;
            }
            return  true;
        }
        return  false;
    }
}
