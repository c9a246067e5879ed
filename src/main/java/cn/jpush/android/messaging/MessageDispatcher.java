/*
 * Routes a push-message event to a handler after checking the input and loading the message.
 * dispatch rejects a null context or empty id, loads a PushMessage through lookupMessage and
 * stamps the caller's platform and notification id on it. It then picks a handler from eventType:
 * 2 goes to handleOpen, 1 to handleDisplay, and 0 to handleDefault followed by an update of the
 * cancel list. Each handler logs, then sends an action intent or starts an activity through
 * NotificationHelper. Every log tag, message and action string is built at run time by toStr from
 * the shared MsgDis table.
 */
package cn.jpush.android.messaging;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.cache6.NotiCache;
import cn.jpush.android.cache6.NotificationHelper;

import java.util.LinkedList;
import java.util.List;

public class MessageDispatcher {

    public static int counter = 0;
    
    /**
     * One table holds the characters for every string toStr builds; each call reads its own
     * half-open range [a, b) and XORs it with its own seed.
     */
    private static short[]MsgDis=new short[] {3567, 3554, 3490, 3558, 3580, 3577, 3583, 3556, 3490, 3565, 3554, 3560, 3582, 3555,
            3557, 3560, 3490, 3557, 3554, 3576, 3561, 3554, 3576, 3490, 3522, 3523, 3544, 3525, 3530, 3525, 3535, 3533,
            3544, 3525, 3523, 3522, 3539, 3523, 3548, 3529, 3522, 3529, 3528, 3252, 3208, 3217, 3203, 3213, 3210, 3252,
            3208, 3205, 3216, 3202, 3211, 3222, 3209, 3223, 3242, 3211, 3216, 3213, 3202, 3213, 3207, 3205, 3216, 3213,
            3211, 3210, 3244, 3201, 3208, 3220, 3201, 3222, 6757, 6727, 6736, 6733, 6731, 6730, 6660, 6665, 6660, 6731,
            6730, 6762, 6731, 6736, 6733, 6722, 6733, 6727, 6725, 6736, 6733, 6731, 6730, 6761, 6721, 6743, 6743, 6725,
            6723, 6721, 6757, 6742, 6742, 6733, 6738, 6721, 6720, 6982, 6987, 6923, 6991, 6997, 6992, 6998, 6989, 6923,
            6980, 6987, 6977, 6999, 6986, 6988, 6977, 6923, 6988, 6987, 6993, 6976, 6987, 6993, 6923, 7019, 7018, 7025,
            7020, 7011, 7020, 7014, 7012, 7025, 7020, 7018, 7019, 7034, 7012, 7031, 7031, 7020, 7027, 7008, 7009, 1569,
            1565, 1540, 1558, 1560, 1567, 1569, 1565, 1552, 1541, 1559, 1566, 1539, 1564, 1538, 1599, 1566, 1541, 1560,
            1559, 1560, 1554, 1552, 1541, 1560, 1566, 1567, 1593, 1556, 1565, 1537, 1556, 1539, 1310, 1298, 1299, 1289,
            1304, 1285, 1289, 1373, 1290, 1308, 1294, 1373, 1299, 1288, 1297, 1297, 7451, 7447, 7446, 7436, 7453, 7446,
            7436, 7512, 7439, 7449, 7435, 7512, 7446, 7437, 7444, 7444, 9726, 9718, 9696, 9696, 9714, 9716, 9718, 9651,
            9712, 9724, 9725, 9703, 9718, 9725, 9703, 9641, 2607, 2596, 2622, 2595, 2622, 2611, 2672, 7831, 7836, 7814,
            7835, 7814, 7819, 7890, 7813, 7827, 7809, 7890, 7836, 7815, 7838, 7838, 4822, 4830, 4808, 4808, 4826, 4828,
            4830, 4763, 4818, 4831, 4763, 4812, 4826, 4808, 4763, 4830, 4822, 4811, 4815, 4802, 929, 925, 900, 918, 920,
            927, 929, 925, 912, 901, 919, 926, 899, 924, 898, 959, 926, 901, 920, 919, 920, 914, 912, 901, 920, 926,
            927, 953, 916, 925, 897, 916, 899, 8672, 8642, 8661, 8648, 8654, 8655, 8577, 8588, 8577, 8654, 8655, 8687,
            8654, 8661, 8648, 8647, 8648, 8642, 8640, 8661, 8648, 8654, 8655, 8684, 8644, 8658, 8658, 8640, 8646, 8644,
            8692, 8655, 8690, 8649, 8654, 8662, 8577, 8648, 8655, 8577, 8647, 8654, 8659, 8644, 8646, 8659, 8654, 8660,
            8655, 8645, 1328, 1341, 1405, 1337, 1315, 1318, 1312, 1339, 1405, 1330, 1341, 1335, 1313, 1340, 1338, 1335,
            1405, 1338, 1341, 1319, 1334, 1341, 1319, 1405, 1309, 1308, 1287, 1306, 1301, 1306, 1296, 1298, 1287, 1306,
            1308, 1309, 1292, 1286, 1309, 1292, 1280, 1307, 1308, 1284, 2069, 2089, 2096, 2082, 2092, 2091, 2069, 2089,
            2084, 2097, 2083, 2090, 2103, 2088, 2102, 2059, 2090, 2097, 2092, 2083, 2092, 2086, 2084, 2097, 2092, 2090,
            2091, 2061, 2080, 2089, 2101, 2080, 2103, 4536, 4506, 4493, 4496, 4502, 4503, 4569, 4564, 4569, 4502, 4503,
            4535, 4502, 4493, 4496, 4511, 4496, 4506, 4504, 4493, 4496, 4502, 4503, 4532, 4508, 4490, 4490, 4504, 4510,
            4508, 4538, 4501, 4496, 4506, 4498, 7185, 7196, 7260, 7192, 7170, 7175, 7169, 7194, 7260, 7187, 7196, 7190,
            7168, 7197, 7195, 7190, 7260, 7195, 7196, 7174, 7191, 7196, 7174, 7260, 7228, 7229, 7206, 7227, 7220, 7227,
            7217, 7219, 7206, 7227, 7229, 7228, 7213, 7229, 7202, 7223, 7228, 7223, 7222};
    /**
     * Builds a string of length b - a, where char i is MsgDis[a + i] XOR seed, cut to 16 bits by
     * the cast; e.g. toStr(190,206,1405) yields 16 chars from entries 190..205. a == b gives an
     * empty string, and a range outside the table throws ArrayIndexOutOfBoundsException.
     */
    private static String toStr(int a,int b,int seed){
        char[] s=new char[b-a];
        for(int i=0;i<b-a;i++){
            s[i]=(char) (MsgDis[a+i]^seed);
        }
        return new String(s);
    }
    /**
     * May return null, and dispatch checks for that before using the result.
     */
    public static PushMessage lookupMessage(Context context, String msgId, String rrn) {
        return PushMessage.parseMessage(context, msgId, rrn);
    }

    private static void startActivity2(Context context, PushMessage pushMessage) {
        Intent intent = null;
        // The same key goes to either intent factory, so only richType decides which intent is
        // built.
        String key = toStr(0,43,3468);
        if (2 == pushMessage.richType)
            intent = NotificationHelper.createPopWinIntent(context, key, pushMessage);
        else
            intent = NotificationHelper.createPushActivityIntent(context, key, pushMessage);

        // If the factory returns a null intent, nothing is started.
        if (intent != null) {
            // Starting from the application context rather than an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it Android throws at startActivity.
            intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity (intent);
        }
    }

    /**
     * Display path: sends an action intent with no extra intent, then reports action code 1018
     * using the platform stamped by dispatch.
     */
    private static void handleDisplay(Context context, PushMessage pushMessage, String rrn,
                                      int i) {
        String str=toStr(43,76,3300);
        Logger.v (str, toStr(76,113,6692));

        NotificationHelper.sendActionIntent (context, toStr(113,157,6949), pushMessage, (Intent) null);
        NotificationReporter.reportAction(pushMessage.msgId, rrn, pushMessage.platform, 1018L, context);
    }


    /**
     * i becomes the notification id, b the platform, and eventType selects the handler; an
     * eventType other than 0, 1 or 2 stamps the message and then does nothing more.
     */
    public static void dispatch(Context context, String msgId, String rrn, int i, byte b, int eventType) {
        String tag = toStr(157,190,1649);

        // Each guard logs a warning and returns before any lookup or side effect happens.
        if (context == null) {
            Logger.ww (tag, toStr(190,206,1405));
            return;
        }
        if (TextUtils.isEmpty (msgId)) {
            Logger.ww (tag, toStr(206,222,7544));
            return;
        }
        Logger.v (tag, toStr(222,238,9619) + msgId);
        PushMessage pushMessage = lookupMessage (context, msgId, rrn);
        // Logged before the null check, so a missing message shows up in the log as "null".
        Logger.v (tag, toStr(238,245,2634) + pushMessage);
        if (pushMessage == null) {
            Logger.ww (tag, toStr(245,260,7922));
            return;
        }
        // A parsed message whose own msgId is empty is only logged, and no handler runs.
        if (TextUtils.isEmpty (pushMessage.msgId)) {
            Logger.ww (tag, toStr(260,280,4795));
        } else {

            // These overwrite whatever the parsed message carried, and they must come before the
            // switch because the handlers and reportAction read pushMessage.platform.
            pushMessage.platform = b;
            pushMessage.notificationId = i;

            switch (eventType) {
                case 2:
                    handleOpen(context, pushMessage, rrn, i);
                    break;
                case 1:
                    handleDisplay(context, pushMessage, rrn, i);
                    break;
                // handleDefault runs first; the cancel list then gets a one-element list holding
                // this message's id.
                case 0:
                    handleDefault(context, pushMessage, rrn, i);

                    List<String> cancelMsgIds = new LinkedList<String>();
                    cancelMsgIds.add (pushMessage.msgId);
                    NotiCache.updateCancelList (context, cancelMsgIds);
                    break;
            }
        }
    }

    /**
     * Open path: same steps as the display path but with a different action string and report code
     * 1060.
     */
    private static void handleOpen(Context context, PushMessage pushMessage, String rrn, int i) {
        String str = toStr(280,313,1009);
        Logger.v (str, toStr(313,363,8609));

        pushMessage.notificationId = i;
        NotificationHelper.sendActionIntent (context, toStr(363,407,1363), pushMessage, (Intent) null);
        NotificationReporter.reportAction(pushMessage.msgId, rrn, pushMessage.platform, 1060L, context);
    }

    /**
     * A non-rich message gets an action intent; a rich message starts an activity only when
     * platform is 8, and any other rich message is dropped with only the log line.
     */
    private static void handleDefault(Context context, PushMessage pushMessage, String rrn, int i) {
        String str = toStr(407,440,2117);
        Logger.v (str, toStr(440,475,4601));

        if (!pushMessage.isRichPush) {
            NotificationHelper.sendActionIntent (context, toStr(475,518,7282), pushMessage, (Intent) null);
        } else if (pushMessage.platform == 8) {
            startActivity2(context, pushMessage);
        }
    }

}
