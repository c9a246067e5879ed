/*
 * Handles the server's reply to a login request along one of two paths chosen at construction.
 * When syncMode is false, a successful reply switches the SDK to IM mode and announces the start
 * of sync. It then sends a session request built from stored server addresses, then a sync
 * request, reports the result code to the login manager and finally stores the push token and
 * login time. When syncMode is true, the reply is acted on only while the status is LOGINING. The
 * result code is dispatched to the push manager; on success, stored per-category sync times are
 * packed into one packet and sent, and the auth info list is then synced or cleared.
 */
package com.qiyukf.nimlib.push.login;

import android.text.TextUtils;

import com.qiyukf.nimlib.SdkGlobals;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.config.AuthInfo;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.config.ProviderQuery;
import com.qiyukf.nimlib.biz.ServerAddressStore;
import com.qiyukf.nimlib.biz.handler.BaseHandler;
import com.qiyukf.nimlib.biz.request.sync.SessionRequest;
import com.qiyukf.nimlib.biz.request.sync.SyncRequest;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.sync.constant.SyncKey;
import com.qiyukf.nimlib.biz.task.ReportManager;
import com.qiyukf.nimlib.ipc.IpcClient;
import com.qiyukf.nimlib.ipc.session.PacketStatus;
import com.qiyukf.nimlib.ipc.session.SessionSyncTimes;
import com.qiyukf.nimlib.log.Logger;
import com.qiyukf.nimlib.log.sdk.util.LogUtil;
import com.qiyukf.nimlib.notify.SyncNotifier;
import com.qiyukf.nimlib.plugin.interact.IMixPushInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;
import com.qiyukf.nimlib.push.DeviceIdStore;
import com.qiyukf.nimlib.push.KeyInfo;
import com.qiyukf.nimlib.push.PushManager;
import com.qiyukf.nimlib.push.SyncHelper;
import com.qiyukf.nimlib.push.token.LogPushPacket;
import com.qiyukf.nimlib.push.response.LoginResult;
import com.qiyukf.nimlib.push.packet.pack.SyncSessionTime;
import com.qiyukf.nimlib.server.ServerAddresses;
import com.qiyukf.nimlib.util.TimeUtils;
import com.qiyukf.nimlib.sdk.ModeCode;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.Iterator;

public final class LoginResponseHandler extends BaseHandler {

    /**
     * Log texts are stored back to back in this single array; each call to decode picks one slice
     * by start index, end index and XOR key, so changing an element here also changes the text
     * every call site whose range covers it.
     */
    private static short[] encoded = {508, 509, 479, 508, 500, 506, 509, 451, 486, 480, 507, 435, 448, 471, 472, 435, 511,
            508, 500, 506, 509, 435, 480, 486, 496, 496, 502, 480, 480, 447, 435, 498, 496, 496, 508, 486, 509, 487,
            430, 883, 882, 848, 883, 891, 885, 882, 844, 873, 879, 884, 828, 847, 856, 855, 828, 880, 883, 891, 885,
            882, 828, 879, 873, 895, 895, 889, 879, 879, 816, 828, 894, 873, 872, 828, 880, 885, 882, 887, 828, 885,
            879, 828, 888, 885, 879, 895, 883, 882, 882, 889, 895, 872, 816, 828, 893, 895, 895, 883, 873, 882, 872,
            801, 1879, 1878, 1908, 1879, 1887, 1873, 1878, 1896, 1869, 1867, 1872, 1816, 1899, 1916, 1907, 1816, 1876,
            1879, 1887, 1873, 1878, 1816, 1886, 1881, 1873, 1876, 1885, 1884, 1812, 1816, 1883, 1879, 1884, 1885, 1797,
            9406, 9385, 9382, 9453, 9406, 9396, 9379, 9390, 9453, 9344, 9380, 9397, 9373, 9400, 9406, 9381, 9374, 9401,
            9388, 9401, 9384, 9453, 9456, 9453, 5118, 5108, 5091, 5102, 5065, 5100, 5113, 5100, 5037, 5103, 5096, 5099,
            5090, 5119, 5096, 5037, 5098, 5096, 5113, 5037, 5065, 5100, 5113, 5100, 900, 944, 924, 918, 897, 908, 944,
            923, 902, 898, 906, 944, 923, 910, 904, 1282, 1288, 1311, 1298, 1333, 1296, 1285, 1296, 1361, 1296, 1303,
            1285, 1300, 1283, 1361, 1302, 1300, 1285, 1361, 1333, 1296, 1285, 1296, 1373, 1298, 1310, 1282, 1285, 1361,
            1285, 1304, 1308, 1300, 1361, 1356, 1361, 9365, 9375, 9352, 9349, 9414, 9365, 9347, 9365, 9365, 9359, 9353,
            9352, 9414, 9351, 9349, 9357, 9414, 9354, 9359, 9365, 9362, 9418, 9414, 9365, 9375, 9352, 9349, 9394, 9359,
            9355, 9347, 9394, 9351, 9345, 9435, 2507, 2497, 2518, 2523, 2456, 2507, 2509, 2504, 2525, 2506, 2456, 2508,
            2525, 2521, 2517, 2456, 2507, 2525, 2507, 2507, 2513, 2519, 2518, 2456, 2521, 2523, 2515, 2456, 2516, 2513,
            2507, 2508, 2452, 2456, 2507, 2497, 2518, 2523, 2540, 2513, 2517, 2525, 2540, 2521, 2527, 2437, 4056, 4050,
            4037, 4040, 4079, 4042, 4063, 4042, 3979, 4041, 4046, 4045, 4036, 4057, 4046, 3979, 4056, 4046, 4037, 4047,
            3979, 4057, 4046, 4058, 4062, 4046, 4056, 4063, 3975, 4040, 4036, 4056, 4063, 3979, 4063, 4034, 4038, 4046,
            3979, 3990, 3979, 8556, 8571, 8564, 8479, 8524, 8538, 8529, 8539, 8479, 8531, 8528, 8536, 8534, 8529, 8479,
            8524, 8518, 8529, 8540, 8479, 8539, 8542, 8523, 8542, 8479, 8525, 8538, 8526, 8522, 8538, 8524, 8523, 224,
            247, 227, 231, 247, 225, 230, 178, 225, 235, 252, 241, 178, 230, 251, 255, 247, 178, 230, 243, 245, 225,
            178, 168, 178, 4707, 4706, 4672, 4707, 4715, 4709, 4706, 4697, 4677, 4652, 4703, 4680, 4679, 4652, 4704,
            4707, 4715, 4709, 4706, 4652, 4735, 4729, 4719, 4719, 4713, 4735, 4735, 4640, 4652, 4717, 4719, 4719, 4707,
            4729, 4706, 4728, 4657, 2312, 2313, 2322, 2319, 2304, 2335, 2374, 2346, 2313, 2305, 2319, 2312, 2357, 2335,
            2312, 2309, 2338, 2311, 2322, 2311, 2357, 2322, 2311, 2322, 2323, 2325, 2396, 2374, 2340, 2339, 2337, 2351,
            2344, 2361, 2357, 2367, 2344, 2341, 8605, 8604, 8638, 8605, 8597, 8603, 8604, 8615, 8635, 8658, 8609, 8630,
            8633, 8658, 8606, 8605, 8597, 8603, 8604, 8658, 8596, 8595, 8603, 8606, 8599, 8598, 8670, 8658, 8593, 8605,
            8598, 8599, 8655};

    /**
     * Fixed per instance; handleResponse uses it to choose the online or the offline path for
     * every reply this handler receives.
     */
    private final boolean syncMode;

    // 对 encoded 中 [start, end) 区间逐字符异或 key 还原文本
    private static String decode(int start, int end, int key) {
        // Length is end minus start, so end is exclusive: decode(0, 39, k) builds 39 chars from
        // elements 0 to 38. An end below start throws NegativeArraySizeException, and a range past
        // the array throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public LoginResponseHandler(boolean syncMode) {
        this.syncMode = syncMode;
    }

    @Override
    public final void handleResponse(Response response) {
        // Both branches cast to LoginResult, so any other Response type routed here throws
        // ClassCastException; only the online path reports the result code to ReportManager, and
        // it does so after the reply has been handled.
        if (syncMode) {
            handleOnlineResponse((LoginResult) response);
            ReportManager.getInstance().onImStatus(response.getResultCode());
        } else {
            handleOfflineResponse((LoginResult) response);
        }
    }

    /**
     * 处理 syncMode 为 false 时的登录结果
     */
    private void handleOfflineResponse(LoginResult loginResponse) {
        if (loginResponse.isSuccess()) {
            LogUtil.d(decode(415, 452, 4620) + SdkGlobals.getAccount());
            SdkState.setMode(ModeCode.IM);
            KeyInfo keyInfo = loginResponse.getKeyInfo();
            int code = keyInfo.getCode();
            // Only a flag value of exactly 1 counts as true; 0, 2 or any other value gives false.
            boolean flag = keyInfo.getFlag() == 1;
            String message = keyInfo.getMessage();
            if (PluginRegistry.getInstance().getService(IMixPushInteract.class) != null) {
                new PacketStatus(code, flag, message);
            }
            SdkGlobals.setDebugMode(true);

            // 通知登入开始Sync
            LogUtil.v(decode(452, 490, 2406));
            SyncNotifier.notifyLoginSyncStatus(LoginSyncStatus.BEGIN_SYNC);

            // The three stored addresses go into the session request, which is handed to the login
            // manager ahead of the sync request.
            final ServerAddresses addresses = ServerAddressStore.load();
            SessionRequest sessionRequest = new SessionRequest(addresses.getFirst(), addresses.getSecond(), addresses.getThird());
            LoginManager.getInstance().sendPacket(sessionRequest);

            // 发送同步请求
            SyncRequest syncRequest = new SyncRequest();
            LoginManager.getInstance().sendPacket(syncRequest);
        } else {
            LogUtil.d(decode(490, 523, 8690) + loginResponse.getResultCode());
        }
        // Runs on success and on failure alike, so the login manager learns every outcome; on
        // success the session and sync requests have already been handed over by this point.
        LoginManager.getInstance().onLoginResult(loginResponse.getResultCode());
        if (loginResponse.isSuccess()) {
            // Key 103 of the session info holds the token; a null or empty token is replaced by ""
            // so setPushToken never receives null, and any Throwable it raises is printed and
            // swallowed so the login time below is still saved.
            String token = loginResponse.getSessionInfo().getString(103);
            try {
                SdkGlobals.setPushToken(!TextUtils.isEmpty(token) ? token : "");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            PreferenceStore.saveLoginTime(TimeUtils.currentTimeMillis());
        }
    }

    /**
     * 处理 syncMode 为 true 时的登录结果
     */
    private void handleOnlineResponse(LoginResult loginResponse) {
        // Replies arriving in any other status are ignored entirely: no dispatch, no sync packet
        // and no auth info update.
        if (SdkState.getStatus() == StatusCode.LOGINING) {
            if (loginResponse.isSuccess()) {
                LogUtil.d(decode(0, 39, 403) + SdkGlobals.getAccount());
                // 判断返回PACKET上报的状态取决于连接状态，所以设置ERRORCODE
                if (!PushManager.getInstance().isConnected()) {
                    LogUtil.d(decode(39, 102, 796) + SdkGlobals.getAccount());
                    loginResponse.getHeader().setResCode((short) 509);
                }
            } else {
                LogUtil.d(decode(102, 137, 1848) + loginResponse.getResultCode());
            }
            // Dispatched for failures as well as successes, after any rewrite above.
            PushManager.getInstance().dispatchEvent(loginResponse.getResultCode());

            if (loginResponse.isSuccess()) {
                DeviceIdStore.deleteDeviceIdFile();

                // The key info status is sent over IPC only when no sync is already in progress.
                if (!SdkState.isSyncing()) {
                    KeyInfo keyInfo = loginResponse.getKeyInfo();
                    PacketStatus packetStatus = new PacketStatus(keyInfo.getCode(), keyInfo.getFlag() == 1, keyInfo.getMessage());
                    IpcClient.sendStatus(packetStatus);
                    Logger.info(decode(137, 161, 9421) + packetStatus.toString());
                }

                // Collects every stored last-sync time into one packet keyed by SyncKey values;
                // syncFlag is always written as 0.
                SyncSessionTime sessionCreator = new SyncSessionTime();
                // ct marks the start of the query; ctQ first measures the query alone in
                // milliseconds, then at the later reassignment measures from the same start
                // through all the packing.
                long ct = System.currentTimeMillis();
                Logger.verbose(decode(161, 185, 5005));
                SessionSyncTimes sessionSyncTimes = SessionSyncTimes.fromJson(ProviderQuery.queryString(decode(185, 200, 1007), ""));
                long ctQ = System.currentTimeMillis() - ct;
                Logger.verbose(decode(200, 236, 1393) + ctQ);

                sessionCreator.putLong(SyncKey.lastReadAckTime.getKey(), sessionSyncTimes.getLastReadAckTime());
                sessionCreator.putInt(SyncKey.syncFlag.getKey(), 0);
                long lastSyncTime = sessionSyncTimes.getLastSyncTime();
                sessionCreator.putLong(SyncKey.lastSyncTime.getKey(), lastSyncTime);
                long lastTopTime = sessionSyncTimes.getLastTopTime();
                sessionCreator.putLong(SyncKey.lastTopTime.getKey(), lastTopTime);
                sessionCreator.putLong(SyncKey.lastRoamTime.getKey(), sessionSyncTimes.getLastRoamTime());
                long lastLoginTime = sessionSyncTimes.getLastLoginTime();
                sessionCreator.putLong(SyncKey.lastLoginTime.getKey(), lastLoginTime);
                long lastNotifyTime = sessionSyncTimes.getLastNotifyTime();
                sessionCreator.putLong(SyncKey.lastNotifyTime.getKey(), lastNotifyTime);
                long lastSessionTime = sessionSyncTimes.getLastSessionTime();
                sessionCreator.putLong(SyncKey.lastSessionTime.getKey(), lastSessionTime);
                long lastMsgTime = sessionSyncTimes.getLastMsgTime();
                sessionCreator.putLong(SyncKey.lastMsgTime.getKey(), lastMsgTime);
                long lastTeamTime = sessionSyncTimes.getLastTeamTime();
                sessionCreator.putLong(SyncKey.lastTeamTime.getKey(), lastTeamTime);
                long lastSystemTime = sessionSyncTimes.getLastSystemTime();
                sessionCreator.putLong(SyncKey.lastSystemTime.getKey(), lastSystemTime);
                long lastRecentTime = sessionSyncTimes.getLastRecentTime();
                sessionCreator.putLong(SyncKey.lastRecentTime.getKey(), lastRecentTime);
                long lastStatusTime = sessionSyncTimes.getLastStatusTime();
                sessionCreator.putLong(SyncKey.lastStatusTime.getKey(), lastStatusTime);
                long lastMuteTime = sessionSyncTimes.getLastMuteTime();
                sessionCreator.putLong(SyncKey.lastMuteTime.getKey(), lastMuteTime);
                // The session read-ack time is included only when the sessionReadAck option is on;
                // otherwise its key is absent from the packet rather than set to zero.
                if (SdkGlobals.getSdkOptions().sessionReadAck) {
                    long sessionReadAckTime = sessionSyncTimes.getSessionReadAckTime();
                    sessionCreator.putLong(SyncKey.sessionReadAckTime.getKey(), sessionReadAckTime);
                    Logger.debug(decode(236, 271, 9446) + sessionReadAckTime);
                }
                long lastDeviceTime = sessionSyncTimes.getLastDeviceTime();
                sessionCreator.putLong(SyncKey.lastDeviceTime.getKey(), lastDeviceTime);
                long lastClientTime = sessionSyncTimes.getLastClientTime();
                sessionCreator.putLong(SyncKey.lastClientTime.getKey(), lastClientTime);
                sessionCreator.putLong(SyncKey.lastSnapshotTime.getKey(), sessionSyncTimes.getLastSnapshotTime());

                long lastHistoryTime = sessionSyncTimes.getLastHistoryTime();
                sessionCreator.putLong(SyncKey.lastHistoryTime.getKey(), lastHistoryTime);
                long lastStickTime = sessionSyncTimes.getLastStickTime();
                sessionCreator.putLong(SyncKey.lastStickTime.getKey(), lastStickTime);
                // Same option as above: the read-ack sequence is packed only when sessionReadAck
                // is enabled.
                if (SdkGlobals.getSdkOptions().sessionReadAck) {
                    long lastReadAckSeq = sessionSyncTimes.getLastReadAckSeq();
                    Logger.debug(decode(271, 317, 2488) + lastReadAckSeq);
                    sessionCreator.putLong(SyncKey.lastReadAckSeq.getKey(), lastReadAckSeq);
                }
                long lastFriendTime = sessionSyncTimes.getLastFriendTime();
                sessionCreator.putLong(SyncKey.lastFriendTime.getKey(), lastFriendTime);

                // The stick-top time is packed only when the notifyStickTopSession option is on.
                if (SdkGlobals.getSdkOptions().notifyStickTopSession) {
                    long lastStickTopTime = sessionSyncTimes.getLastStickTopTime();
                    sessionCreator.putLong(SyncKey.lastStickTopTime.getKey(), lastStickTopTime);
                }

                sessionCreator.putLong(SyncKey.lastFlushTime.getKey(), sessionSyncTimes.getLastFlushTime());
                sessionCreator.putLong(SyncKey.lastSeenTime.getKey(), sessionSyncTimes.getLastSeenTime());
                long lastBlacklistTime = sessionSyncTimes.getLastBlacklistTime();
                sessionCreator.putLong(SyncKey.lastBlacklistTime.getKey(), lastBlacklistTime);

                ctQ = System.currentTimeMillis() - ct;
                Logger.verbose(decode(317, 358, 4011) + ctQ);

                // The packed times travel inside a LogPushPacket sent through the push manager
                // rather than the login manager.
                LogPushPacket sessionRequest = new LogPushPacket();
                sessionRequest.setPushPacket(sessionCreator);
                PushManager.getInstance().sendRequest(sessionRequest);

                LogUtil.d(decode(358, 390, 8511));
                LogUtil.d(decode(390, 415, 146) + String.valueOf(sessionSyncTimes));
            }

            // Runs for failed replies too, as long as the status was LOGINING; a null or empty
            // list clears the stored auth infos.
            ArrayList<AuthInfo> authInfoS = loginResponse.getItems();
            if (authInfoS != null && authInfoS.size() > 0) {
                // Entries whose account equals this device's id are dropped so that only other
                // clients are synced.
                String accId = DeviceIdStore.getOrCreateDeviceId();
                // 删除本端
                Iterator<AuthInfo> authinfoIter = authInfoS.iterator();
                // Removal goes through the iterator so the list can shrink while it is being
                // walked without a ConcurrentModificationException.
                while (authinfoIter.hasNext()) {
                    if (authinfoIter.next().getAccount().equals(accId)) {
                        authinfoIter.remove();
                    }
                }
                SyncHelper.syncAuthInfos(authInfoS);
            } else {
                SyncHelper.clearAuthInfos();
            }
        }
    }
}
