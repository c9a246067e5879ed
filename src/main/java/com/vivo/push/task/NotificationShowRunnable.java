/*
 * Delivers one notification item. Items marked no-show-on-foreground go to
 * onForegroundMessageArrived, and app-install-complete items go to onAppInstallCompleteShowMsg.
 * Every other item goes to onNotificationMessageArrived, whose result passes through the owner's
 * intercept check and then its notification-enabled check; a positive code from either is sent as
 * an event id and stops display. Otherwise an ImageLoadTask loads the icon and one picture URL and
 * reports to a BigPictureCallback bound to this runnable. When big pictures are not allowed and
 * the active network is mobile, the picture URLs are cleared, so only the icon is requested.
 */
package com.vivo.push.task;

import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.vivo.push.command.InsideNotificationCommand;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.model.NotifyArriveCallbackByUser;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.ImageLoadTask;
import com.vivo.push.util.JsonParser;
import com.vivo.push.util.NetUtils;
import com.vivo.push.util.NetworkUtils2;
import com.vivo.push.util.NotifyReporter;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;
import java.util.List;

final class NotificationShowRunnable implements Runnable {
    /**
     * Task that created this runnable; its context and messageCallback are used throughout run.
     */
    public final NotificationMessageTask owner;
    /**
     * Parsed notification content: display flags, URLs and message id.
     */
    public final InsideNotificationItem item;
    /**
     * Command the item came from; its id is the one put into reports.
     */
    public final InsideNotificationCommand message;

    /**
     * Table sliced by decodeString with per-call ranges and keys; the ranges below depend on its
     * exact layout.
     */
    private static short[] encodedChars = {-23266, -23296, -23276, -23213, -18527, -18560,
            -18528, -18559, -18534, -18553, -18552, -18553, -18547, -18545, -18534, -18553,
            -18559, -18560, -18513, -18532, -18532, -18553, -18536, -18549, -18550, -18502,
            -18545, -18531, -18555, -20277, -20347, -20348, -20277, -20328, -20349, -20348,
            -20324, -20277, -20348, -20347, -20277, -20339, -20348, -20327, -20338, -20340,
            -20327, -20348, -20322, -20347, -20337, -20502, -20572, -20571, -20546, -20573,
            -20564, -20557, -20502, -20565, -20550, -20550, -20502, -20573, -20572, -20551,
            -20546, -20565, -20570, -20570, -21377, -21400, -21408, -21406, -21383, -21400,
            -21428, -21379, -21379, -21436, -21399, -17591, -17599, -17577, -17577, -17595,
            -17597, -17599, -17555, -17568, -19723, -19718, -19713, -19725, -19720, -19742,
            -19739, -19726, -19715, -19744, -19725, -19740, -22585, -22564, -22576, -22633,
            -22567, -22570, -22566, -22574, -22633, -22643, -22633, -24847, -24897, -24898,
            -24923, -24904, -24905, -24920, -24847, -24910, -24903, -24912, -24897, -24897,
            -24908, -24899, -24847, -24926, -24922, -24904, -24923, -24910, -24903, -24847,
            -24904, -24926, -24847, -6234, 15711, 9981, -16126, -5657, -6252, -11023, 14050,
            -10929, 9958, 9981, -16126, -10041, 9908, -5657, -6252, -6252, 8970, 18923,
            -4837, 14099, 9981, -16126, -11513, -9678, -5454, -12323, 18923, 15632, -6953,
            15705, -13943, 11922, -11084, -5657, -6029, -15409, 9981, -16126, -5657, -6252,
            -18745, -20718, -20727, -20722, -20714, -20702, -20722, -20731, -20732, -20644,
            -16685, -16687, -16676, -16681, -16686, -16677, -16738, -16688, -16677, -16694,
            -16738, -16693, -16688, -16691, -16682, -16687, -16695, -20179, -20177, -20190,
            -20183, -20180, -20187, -20128, -20178, -20187, -20172, -20128, -20173, -20184,
            -20177, -20169};

    // Decodes the XOR-encoded characters in [start, end) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            out[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(out);
    }

    NotificationShowRunnable(NotificationMessageTask owner, InsideNotificationItem item,
                             InsideNotificationCommand message) {
        this.owner = owner;
        this.item = item;
        this.message = message;
    }

    @Override
    public final void run() {
        // The foreground flag is tested first, so an item that is also install-complete goes only
        // to onForegroundMessageArrived.
        if (this.item.isNoShowOnForeground()) {
            String tag = decodeString(4, 29, -18450);
            String decodeString = decodeString(0, 4, -23181);
            String msgId = String.valueOf(item.getMsgId());
            String decodeString2 = decodeString(29, 51, -20245);
            PushLogger.debug(tag, new StringBuilder(decodeString).append(msgId).
                    append(decodeString2).toString());
            owner.messageCallback.onForegroundMessageArrived(JsonParser.toNotificationMessage(item));
            return;
        } else if (item.isAppInstallCompleteMsg()) {
            String tag2 = decodeString(4, 29, -18450);
            String decodeString3 = decodeString(0, 4, -23181);
            String msgId2 = String.valueOf(item.getMsgId());
            String decodeString4 = decodeString(51, 70, -20534);
            PushLogger.debug(tag2, new StringBuilder(decodeString3).append(msgId2).
                    append(decodeString4).toString());
            owner.messageCallback.onAppInstallCompleteShowMsg(item.getThirdPackageName());
            return;
        } else {
            NotificationMessageTask task = this.owner;
            NotifyArriveCallbackByUser userResult = task.messageCallback.
                    onNotificationMessageArrived(task.context, JsonParser.toNotificationMessage(this.item));
            // A positive result means the notification is blocked, and that number is itself the
            // event id reported below.
            int finalResult = this.owner.checkNotifyIntercept(userResult);
            if (finalResult > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put(decodeString(81, 90, -17628),
                        String.valueOf(this.message.getId()));
                String clientId = PushComponents.getInstance().getSettingsStore().getRegId();
                if (!TextUtils.isEmpty(clientId)) {
                    map.put(decodeString(70, 81, -21491), clientId);
                }
                // Only the intercept report includes the app's notification status from
                // NetUtils.getNotifyStatus.
                map.put(decodeString(90, 102, -19818),
                        String.valueOf(NetUtils.getNotifyStatus(this.owner.context,
                                this.owner.context.getPackageName())));
                NotifyReporter.reportEvent(finalResult, map);
                return;
            } else {
                // The enabled check runs only after the intercept check returned zero or less; a
                // positive value again blocks display and is reported.
                finalResult = this.owner.checkNotificationEnabled();
                if (finalResult > 0) {
                    PushLogger.warn(decodeString(4, 29, -18450),
                            new StringBuilder(decodeString(102, 113, -22601)).append(this.owner.context.getPackageName())
                            .append(decodeString(113, 139, -24879)).append(finalResult).
                            toString());
                    PushLogger.clientWarn(this.owner.context, decodeString(139, 181, -18713)
                            .concat(String.valueOf(finalResult)));
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put(decodeString(81, 90, -17628),
                            String.valueOf(this.message.getId()));
                    String clientId2 = PushComponents.getInstance().getSettingsStore().getRegId();
                    if (!TextUtils.isEmpty(clientId2)) {
                        map2.put(decodeString(70, 81, -21491),
                                clientId2);
                    }
                    NotifyReporter.reportEvent(finalResult, map2);
                    return;
                } else {
                    NotificationMessageTask task2 = this.owner;
                    // Network permission for the loader comes from the callback's isAllowNet,
                    // evaluated once here.
                    AsyncTask<String, Void, List<Bitmap>> imageLoadTask = new
                            ImageLoadTask(task2.context, this.item, this.message.getId(),
                            task2.messageCallback.isAllowNet(task2.context), new BigPictureCallback(this),
                            userResult);
                    boolean allowBig = item.isShowBigPicOnMobileNet();
                    // The pure picture URL is preferred; the cover URL is used only when it is
                    // empty.
                    String imageUrl = item.getPurePicUrl();
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = item.getCoverUrl();
                    }
                    // The mobile-network check applies only when a picture URL exists; with none,
                    // only the icon URL is loaded.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        String tag3 = decodeString(4, 29, -18450);
                        String msg = decodeString(181, 190, -20639).concat(String.valueOf(allowBig));
                        PushLogger.info(tag3, msg);
                        if (!allowBig) {
                            PushLogger.clientError(this.owner.context, decodeString(190, 207, -16706));
                            NetworkInfo info = NetworkUtils2.getActiveNetworkInfo(this.owner.context);
                            // 0: not connected, 1: mobile, 2: wifi, 3: other
                            int netType = 0;
                            // Uses the Android ConnectivityManager constants TYPE_WIFI (1) and
                            // TYPE_MOBILE (0). A null or unconnected network stays 0, wifi maps to
                            // 2, mobile to 1, and any other connected type to 3.
                            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                                int type = info.getType();
                                if (type == 1) {
                                    netType = 2;
                                } else if (type == 0) {
                                    netType = 1;
                                } else {
                                    netType = 3;
                                }
                            }
                            // The picture is dropped only on mobile data. Clearing both URLs on
                            // the item as well as the local variable keeps the item consistent
                            // with what is loaded.
                            if (netType == 1) {
                                imageUrl = null;
                                item.clearCoverUrl();
                                item.clearPurePicUrl();
                            }
                        } else {
                            PushLogger.clientError(this.owner.context, decodeString(207, 222, -20160));
                        }
                    }
                    // Order matters to the loader: the icon first, then the picture URL, which may
                    // be null here.
                    String[] strArray = new String[]{item.getIconUrl(), imageUrl};
                    // AsyncTask.execute must be called on the main thread and can be called only
                    // once per instance.
                    imageLoadTask.execute(strArray);
                    return;
                }
            }
        }
    }
}
