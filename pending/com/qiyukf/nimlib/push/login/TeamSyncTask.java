/*
 * Processes a server reply that carries a timestamp, then brings locally cached teams and super
 * teams up to date. In the normal path handleResult saves the timestamp, reports sync completion,
 * and compares each team's update time with a per-team time kept in PreferenceStore. It deletes
 * teams that have no stored time and sends the stale ones in one TeamMapRequest. It then runs
 * reportTeams, which does the same for super teams but sends them as a chain of TeamBatchRequest
 * packets, where each reply triggers the next 500-entry window. When built with loggingOut set,
 * only the reply's success is checked, and a failure disconnects the push connection.
 */
package com.qiyukf.nimlib.push.login;

import android.util.Pair;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.biz.handler.ResponseHandler;
import com.qiyukf.nimlib.biz.request.team.TeamBatchRequest;
import com.qiyukf.nimlib.biz.request.team.TeamMapRequest;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.report.RequestTask;
import com.qiyukf.nimlib.report.TaskPriority;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.plugin.interact.IMixPushInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;
import com.qiyukf.nimlib.push.PushManager;
import com.qiyukf.nimlib.push.response.TimestampResponse;
import com.qiyukf.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.qiyukf.nimlib.sdk.superteam.SuperTeam;
import com.qiyukf.nimlib.sdk.team.model.Team;
import com.qiyukf.nimlib.superteam.SuperTeamDao;
import com.qiyukf.nimlib.team.db.SuperTeamInfo;
import com.qiyukf.nimlib.team.TeamDao;
import com.qiyukf.nimlib.message.TeamInfo;
import com.qiyukf.nimlib.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TeamSyncTask extends ResponseHandler {
    /**
     * Set once in the constructor and read by handleResult to pick one of its two branches, so one
     * instance never runs both.
     */
    private final boolean loggingOut;
    /**
     * Read only through decodeString; each message is a fixed slice with its own key, so the
     * offsets and keys that callers pass must stay in step with this array.
     */
    private static short[] ENCODED = {7940, 7938, 7943, 7954, 7941, 7976, 7939, 7954, 7958, 7962, 511, 496, 505, 509, 494,
            444, 495, 489, 492, 505, 494, 444, 488, 505, 509, 497, 444, 497, 505, 497, 510, 505, 494, 444, 504, 501,
            494, 488, 485, 444, 504, 509, 488, 509, 432, 444, 495, 501, 486, 505, 444, 417, 1043, 1055, 1043, 1111,
            1106, 1095, 1106, 1043, 1038, 1043, 7114, 7104, 7127, 7130, 7065, 7114, 7116, 7113, 7132, 7115, 7065, 7117,
            7132, 7128, 7124, 7065, 7124, 7132, 7124, 7131, 7132, 7115, 7065, 7120, 7127, 7135, 7126, 7065, 7061, 7065,
            7115, 7132, 7112, 7116, 7132, 7114, 7117, 7065, 7128, 7124, 7126, 7116, 7127, 7117, 7065, 7044, 7065, 1855,
            1854, 1905, 1855, 1844, 1844, 1845, 1905, 1829, 1854, 1905, 1826, 1832, 1855, 1842, 1905, 1826, 1828, 1825,
            1844, 1827, 1905, 1829, 1844, 1840, 1852, 1905, 1852, 1844, 1852, 1843, 1844, 1827, 1905, 1848, 1855, 1847,
            1854, 1905, 6893, 6897, 6896, 6890, 6841, 6896, 6890, 6841, 6911, 6904, 6898, 6908, 6841, 6890, 6880, 6903,
            6906, 6841, 6891, 6908, 6890, 6889, 6902, 6903, 6890, 6908, 6841, 6896, 6903, 6841, 6892, 6896, 6841, 6889,
            6891, 6902, 6906, 6908, 6890, 6890, 763, 748, 739, 648, 708, 711, 719, 705, 710, 648, 731, 721, 710, 715,
            648, 716, 713, 732, 713, 648, 715, 711, 709, 728, 708, 717, 732, 717, 716, 2999, 3000, 2993, 2997, 2982,
            3060, 2976, 2993, 2997, 3001, 3060, 3001, 2993, 3001, 2998, 2993, 2982, 3060, 2992, 3005, 2982, 2976, 2989,
            3060, 2992, 2997, 2976, 2997, 3064, 3060, 2983, 3005, 2990, 2993, 3060, 3049, 322, 334, 322, 262, 259, 278,
            259, 322, 351, 322, 1464, 1458, 1445, 1448, 1515, 1471, 1454, 1450, 1446, 1515, 1446, 1454, 1446, 1449,
            1454, 1465, 1515, 1442, 1445, 1453, 1444, 1515, 1511, 1515, 1464, 1442, 1457, 1454, 1515, 1526, 1515, 1394,
            1395, 1340, 1394, 1401, 1401, 1400, 1340, 1384, 1395, 1340, 1391, 1381, 1394, 1407, 1340, 1384, 1401, 1405,
            1393, 1340, 1393, 1401, 1393, 1406, 1401, 1390, 1340, 1397, 1394, 1402, 1395, 1340, 7362, 7381, 7386, 7345,
            7421, 7422, 7414, 7416, 7423, 7345, 7394, 7400, 7423, 7410, 7345, 7413, 7408, 7397, 7408, 7345, 7415, 7408,
            7416, 7421, 7412, 7413, 7357, 7345, 7413, 7416, 7394, 7410, 7422, 7423, 7423, 7412, 7410, 7397, 7345, 7421,
            7416, 7423, 7418, 7344, 7345, 7410, 7422, 7413, 7412, 7340, 7743, 7720, 7719, 7756, 7680, 7683, 7691, 7685,
            7682, 7756, 7711, 7701, 7682, 7695, 7756, 7688, 7693, 7704, 7693, 7756, 7711, 7705, 7695, 7695, 7689, 7689,
            7688};

    // Rebuilds one string from a slice of the encoded table, XOR-ing each element with the key.
    private static String decodeString(int from, int to, int key) {
        // The slice is half-open: from is inclusive and to is exclusive. A to below from throws
        // NegativeArraySizeException, and a slice past the table end throws
        // ArrayIndexOutOfBoundsException.
        char[] cArr = new char[to - from];
        for (int i4 = 0; i4 < to - from; i4++) {
            cArr[i4] = (char) (ENCODED[from + i4] ^ key);
        }
        return new String(cArr);
    }


    public TeamSyncTask(boolean z) {
        this.loggingOut = z;
    }

    // Interleaves both lists into blocks of 500 entries (at most 10 from the first list), padding each block with nulls.
    private static List<Pair<String, Long>> mergeBatches(ArrayList<Pair<String, Long>> arrayList, ArrayList<Pair<String, Long>> arrayList2) {
        int size = arrayList.size();
        int size2 = arrayList2.size();
        List<Pair<String, Long>> arrayList3 = new ArrayList<>();
        int i = 0;
        int i2 = 0;
        // Each pass takes at least one entry from a list that still has entries, so the loop ends
        // and never emits a block made only of nulls.
        while (i < size || i2 < size2) {
            // Once the first list is used up, size - i is zero, so min is zero and the whole block
            // goes to the second list.
            int min = Math.min(size - i, 10);
            if (i < size) {
                int i3 = i + min;
                arrayList3.addAll(arrayList.subList(i, i3));
                i = i3;
            }
            // The second list fills the slots the first left free. Example: 25 and 1200 entries
            // give blocks of 10+490, 10+490, then 5+220 followed by 275 nulls, 1500 entries in
            // all.
            int min2 = Math.min(size2 - i2, 500 - min);
            if (i2 < size2) {
                int i4 = i2 + min2;
                arrayList3.addAll(arrayList2.subList(i2, i4));
                i2 = i4;
            }
            // Padding keeps every block exactly 500 long, so blocks line up with the 500-entry
            // windows sendTeamBatch reads, and the first null in a window marks where its real
            // entries stop.
            for (int i5 = 0; i5 < 500 - min2 - min; i5++) {
                arrayList3.add(null);
            }
        }
        return arrayList3;
    }

    /**
     * A super team is stale when its stored time is zero or older than its update time. Stale
     * teams with a member limit above 2000 go to the first list, which mergeBatches caps at 10 per
     * block; the rest go to the second list.
     */
    private void reportTeams() {
        List<SuperTeam> queryTeams = SuperTeamDao.queryTeams(decodeString(0, 10, 0x1f77));
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList<String> arrayList3 = new ArrayList<>();
        for (SuperTeam superTeam : queryTeams) {
            // Zero means no time is stored for this id; such ids are deleted below and are still
            // included in the batch.
            long asLong = PreferenceStore.getKeyLong(superTeam.getId());
            if (asLong == 0) {
                arrayList3.add(superTeam.getId());
            }
            // The cast requires every queried SuperTeam to be a SuperTeamInfo; any other type
            // throws ClassCastException.
            if (asLong == 0 || ((SuperTeamInfo) superTeam).getUpdateTime() > asLong) {
                if (superTeam.getMemberLimit() > 2000) {
                    arrayList.add(new Pair<>(superTeam.getId(), Long.valueOf(asLong)));
                } else {
                    arrayList2.add(new Pair<>(superTeam.getId(), Long.valueOf(asLong)));
                }
            }
        }
        if (arrayList3.size() > 0) {
            SuperTeamDao.deleteByIds(arrayList3);
        }
        LogFacade.logVerbose(new StringBuilder(decodeString(10, 52, 0x19c)).append(arrayList3.size()).append(decodeString(52, 62, 0x433)).append(arrayList3.toString()).toString());
        List<Pair<String, Long>> mergeBatches = mergeBatches(arrayList, arrayList2);
        // With entries to send, the first window starts at 0, each later window follows from the
        // previous reply, and the method returns here; in this method notifyLoginSuccess is
        // reached only when no super team is stale.
        if (!mergeBatches.isEmpty()) {
            sendTeamBatch(mergeBatches, 0, 500);
            LogFacade.logVerbose(new StringBuilder(decodeString(62, 0x6d, 0x1bb9)).append(mergeBatches.size()).append(decodeString(52, 62, 0x433)).append(mergeBatches.toString()).toString());
            return;
        }
        ServiceNotifier.notifyLoginSuccess();
        LogFacade.logVerbose(decodeString(0x6d, 0x94, 0x751));
    }

    /**
     * Static entry point that the reply callback inside sendTeamBatch uses to queue the next
     * window on the same task.
     */
    public static void sendTeamBatchFrom(TeamSyncTask task, List list, int i, int i2) {
        task.sendTeamBatch(list, i, i2);
    }

    private void sendTeamBatch(List<Pair<String, Long>> list, final int start, final int count) {
        if (list != null) {
            final int size = list.size();
            // These guards end the chain: a null list, a start at or past the end, a negative
            // start or a non-positive count sends nothing and schedules nothing further.
            if (start < size && start >= 0 && count > 0) {
                // Example: 1500 entries, start 1000 and count 500 give end 1500.
                final int end = Math.min(size, count + start);
                List<Pair<String, Long>> subList = list.subList(start, end);
                int indexOf = subList.indexOf(null);
                // Cutting at the first null drops the padding; in the mergeBatches example, the
                // last window holds 225 pairs and 275 nulls, so it sends 225 pairs.
                final List<Pair<String, Long>> subList2 = indexOf != -1 ? subList.subList(0, indexOf) : subList;
                TeamBatchRequest teamBatchRequest = new TeamBatchRequest(subList2);
                RequestTask r1 = new RequestTask(teamBatchRequest) {
                    // Message table for the callback's log line, decoded by the local decodeString
                    // the same way as the outer table.
                    private final short[] encoded = {6503, 6509, 6522, 6519, 6452, 6503, 6497, 6500, 6513, 6502, 6452,
                            6496, 6513, 6517, 6521, 6456, 6452, 6503, 6496, 6517, 6502, 6496, 6493, 6522, 6512, 6513, 6508,
                            6441, 4016, 4028, 4079, 4072, 4083, 4076, 4053, 4082, 4088, 4089, 4068, 4001, 9731, 9743,
                            9804, 9792, 9803, 9802, 9746};

                    private String decodeString(int from, int to, int key) {
                        char[] cArr = new char[to - from];
                        for (int i4 = 0; i4 < to - from; i4++) {
                            cArr[i4] = (char) (encoded[from + i4] ^ key);
                        }
                        return new String(cArr);
                    }

                    @Override // com.qiyukf.nimlib.report.RequestTask
                    public final void onPacket(Response response) {
                        // The next window starts at end whatever the result code, so one failed
                        // reply does not stop the rest; the chain stops once end reaches the list
                        // size.
                        LogFacade.logVerbose(new StringBuilder(decodeString(0, 28, 0x1914)).append(start).append(decodeString(28, 40, 0xf9c)).append(end).append(decodeString(40, 0x2f, 0x262f)).append(response.getResultCode()).toString());
                        TeamSyncTask.sendTeamBatchFrom(TeamSyncTask.this, list, end, count);
                    }
                };
                LoginManager.getInstance().sendPacket(r1);
            }
        }
    }

    /**
     * When loggingOut is false, the response must be a TimestampResponse, because that path casts
     * it without a check.
     */
    @Override // com.qiyukf.nimlib.biz.handler.ResponseHandler
    public final void handleResult(Response response) {
        // In the logging-out mode the IPC side is started first; a failed result then drops the
        // push connection, while success only logs.
        if (this.loggingOut) {
            PushManager.getInstance();
            PushManager.ensureIpcStarted();
            if (response.isSuccess()) {
                LogFacade.logDebug(decodeString(0x179, 0x194, 0x1e6c));
                return;
            }
            LogFacade.logDebug(new StringBuilder(decodeString(0x147, 0x179, 0x1c91)).append(response.getResultCode()).toString());
            PushManager.getInstance().disconnect();
            return;
        }
        PluginRegistry.getInstance().getPlugin(IMixPushInteract.class);
        long i = ((TimestampResponse) response).getTimestamp();
        // A zero timestamp stops here: no time is saved, no completion is reported, and neither
        // team nor super-team sync runs.
        if (i == 0) {
            LogFacade.logVerbose(decodeString(0x94, 0xbc, 0x1a99));
            return;
        }
        NimClient.setDebugMode(false);
        // The time is stored only on success, but the completion notice and team sync below run
        // either way once the timestamp is non-zero.
        if (response.isSuccess()) {
            PreferenceStore.saveSyncTime(i);
        }
        LogFacade.logVerbose(decodeString(0xbc, 0xd9, 0x2a8));
        NimClient.refreshCachedAccount();
        ServiceNotifier.notifyLoginSyncStatus(LoginSyncStatus.SYNC_COMPLETED);
        List<Team> allTeams = TeamDao.getAllTeams();
        Map<String, Long> hashMap = new HashMap<>();
        ArrayList<String> arrayList = new ArrayList<>();
        for (Team teamInfo : allTeams) {
            // A stored time of zero deletes the team locally and also puts it in the request map
            // with 0 as its time. A stored time older than the team's update time requests the
            // team with that stored time.
            long keyTime = PreferenceStore.getKeyTime(teamInfo.getId());
            if (keyTime == 0) {
                arrayList.add(teamInfo.getId());
            }
            if (keyTime == 0 || ((TeamInfo) teamInfo).getUpdateTime() > keyTime) {
                hashMap.put(teamInfo.getId(), Long.valueOf(keyTime));
            }
        }
        if (arrayList.size() > 0) {
            TeamDao.deleteTeams(arrayList);
        }
        LogFacade.logVerbose(new StringBuilder(decodeString(0xd9, 0xfd, 0xbd4)).append(arrayList.size()).append(decodeString(0xfd, 0x107, 0x162)).append(arrayList.toString()).toString());
        // Stale teams go out in one TeamMapRequest at SYNC priority; when there are none, the auth
        // state is reported at once.
        if (hashMap.size() > 0) {
            LoginManager.getInstance().sendRequestWith(new TeamMapRequest(hashMap), TaskPriority.SYNC);
            LogFacade.logVerbose(new StringBuilder(decodeString(0x107, 0x126, 0x5cb)).append(hashMap.size()).append(decodeString(0xfd, 0x107, 0x162)).append(hashMap.toString()).toString());
        } else {
            ServiceNotifier.notifyAuthState(true);
            LogFacade.logVerbose(decodeString(0x126, 0x147, 0x51c));
        }
        // Super-team sync starts after the team request is queued, and server time sync is started
        // last.
        reportTeams();
        TimeUtils.syncServerTime();
    }
}
