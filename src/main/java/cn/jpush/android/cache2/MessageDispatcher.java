/*
 * Routes incoming push packets through three stages. handleResponse first acknowledges a packet
 * through sendResponse. It then splits the packet text into a sid line, an app-key line and a JSON
 * body, checks the app key, and switches on the packet type. receiveMessage runs a chain of
 * early-return filters and hands the message to the report path, the in-app path, the event
 * dispatcher or dispatchNotification. dispatchNotification sets a two-bit layer that selects
 * receiver delivery through deliverToReceiver, notification display, or both. Every literal string
 * comes from decodeString, which XORs a slice of the shared encodedStrings table with a per-call
 * key.
 */
package cn.jpush.android.cache2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.helper.IntentLauncher;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.protocol.MessageEncoder;
import cn.jpush.android.protocol.RecordResponse;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.cache6.NotiCache;
import cn.jpush.android.cache6.NotificationHelper;
import cn.jpush.android.event.EventDispatcher;
import cn.jpush.android.report2.ReportManager;
import cn.jpush.android.tagalias.TagAliasHelper;
import cn.jpush.android.timeformat.PushUtils;

import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 消息分发器
 */
public class MessageDispatcher {

    /**
     * 从 Intent 的附加数据构建自定义消息
     */
    public static CustomMessage buildCustomMessage(Intent intent) {
        // Stays null if reading the first extra throws, for example on a null intent. A failure
        // after construction returns the partly filled message instead.
        CustomMessage message = null;
        try {
            String messageId = intent.getStringExtra(decodeString(0, 5, 593));
            message = new CustomMessage();
            message.messageId = messageId;
            message.appId = intent.getStringExtra(decodeString(5, 10, 174));
            message.senderId = intent.getStringExtra(decodeString(10, 18, 7301));
            String rawJson = intent.getStringExtra(decodeString(18, 22, 3272));
            // The JSON body is parsed only when that extra is present. optString with a "" default
            // makes missing keys come back as empty strings rather than null.
            if (null != rawJson) {
                JSONObject json = new JSONObject(rawJson);
                message.message = json.optString(decodeString(22, 29, 8190), "");
                message.contentType = json.optString(decodeString(29, 41, 900), "");
                message.title = json.optString(decodeString(41, 46, 5804), "");
                message.extra = json.optString(decodeString(46, 52, 5036), "");
            }
            // The platform byte is read only when the SDK version code is at least 387; below that
            // the field is left untouched.
            if (JPushConstants.SDK_VERSION_CODE >= 387) {
                message.platform = intent.getByteExtra(decodeString(52, 60, 4001), (byte) 0);
            }
            // Stores one more extra under messageId through PushMessage.cacheValue, even when
            // messageId itself is null.
            PushMessage.cacheValue(messageId, intent.getStringExtra(decodeString(60, 68, 4674)));
        } catch (Throwable t) {
            // Any failure, including malformed JSON, only produces a warning; the caller still
            // gets whatever was built before the throw.
            String format = decodeString(68, 90, 5753) + t.getMessage();
            Logger.w(decodeString(90, 103, 1079), format);
        }
        return message;
    }

    /**
     * Parses rawJson, takes one nested object and lets report2.PushMessage.parse build the report
     * form, attaching the original message as its action. It returns null when parsing throws or
     * parse yields null, and receiveMessage then falls through to its other paths.
     */
    private static cn.jpush.android.report2.PushMessage toReportMessage(PushMessage message) {
        try {
            JSONObject actionJson = new JSONObject(message.rawJson);
            actionJson = actionJson.optJSONObject(decodeString(103, 111, 2389));
            cn.jpush.android.report2.PushMessage reportMessage = cn.jpush.android.report2.PushMessage.parse(actionJson);
            if (reportMessage != null) {
                reportMessage.action = message;
                return reportMessage;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static void sendResponse(final Context context, int type, long timestamp, long rid, String body) {
        // The acknowledgement packet is built and sent before the body is inspected, so it goes
        // out whether or not the body is valid JSON.
        byte[] respMessage = MessageEncoder.encodePacket(0, (byte) type, timestamp, body);
        JCoreHelper.sendData(context, decodeString(111, 116, 1678), 4, 3, rid, respMessage);

        try {
            // optInt gives 0 when the key is missing, so nothing is reported. For example, code 3
            // reports action 1108 with the timestamp as a string id, code 32 reports 1000 with
            // type 4, and any other code reports nothing. A body that is not valid JSON is
            // swallowed after the send.
            int code = new JSONObject(body).optInt(decodeString(116, 128, 174));
            Logger.d(decodeString(128, 141, 6648), decodeString(141, 155, 1188) + code);
            if (1 == code || 3 == code || 5 == code) {
                NotificationReporter.reportAction("" + timestamp, 1108L, context);
            } else if (32 == code) {
                NotificationReporter.reportActionWithType(context, "" + timestamp, 1000L, 4);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Filters run in a fixed order and each can end processing: package check, parse, duplicate
     * flag, record cache, notification cache, report path, in-app path. Only a message that passes
     * all of them reaches the final routing on origin.
     */
    public static void receiveMessage(Context context,
                                      int origin,
                                      String extras,
                                      String sid,
                                      String appKey,
                                      long timestamp,
                                      byte platformType) {
        // The sid must equal this app's package name; a packet meant for another package is logged
        // and dropped.
        if (!sid.equals(context.getPackageName())) {
            Logger.e(decodeString(155, 168, 5361), decodeString(168, 204, 4223) + sid
                    + decodeString(204, 213, 860) + context.getPackageName());
            return;
        }

        Logger.d(decodeString(155, 168, 5361), decodeString(213, 248, 8753) + timestamp);
        // fromJson returning null drops the message without logging here.
        PushMessage message = PushMessage.fromJson(extras, sid, appKey, timestamp);
        if (message == null) {
            return;
        }

        if (isDuplicate(origin, message)) {
            Logger.d(decodeString(155, 168, 5361), decodeString(248, 275, 2779) + origin);
            return;
        }

        // A true result from RecordCache.addRecord for the message's filter key stops processing.
        if (RecordCache.addRecord(context, message.getFilterKey())) {
            return;
        }

        // A true result from NotiCache.cancelIfMatch, checked by message id and raw title, also
        // stops processing.
        if (NotiCache.cancelIfMatch(context, message.msgId, message.rawTitle)) {
            return;
        }

        // Zero leaves the platform parsed from JSON in place. handleResponse always passes 0, so
        // only other callers can override it.
        if (platformType != 0) {
            message.platform = platformType;
        }
        message.sourceType = origin;

        cn.jpush.android.report2.PushMessage reportMessage = toReportMessage(message);
        // The report path is taken only when parsing succeeded and the title is non-empty, and it
        // ends processing.
        if (reportMessage != null && !TextUtils.isEmpty(reportMessage.title)) {
            ReportManager.getInstance(context).sendMessage(reportMessage);
            return;
        }

        PushMessage inAppMsg = PushMessage.parseInApp(context, message);
        if (inAppMsg != null) {
            Logger.dd(decodeString(155, 168, 5361), decodeString(275, 304, 2732));
            // Both sourceType and retryLimit receive the origin value on the in-app path.
            inAppMsg.sourceType = origin;
            inAppMsg.retryLimit = origin;
            EventDispatcher.getInstance().handleReceived(context, inAppMsg, message.msgId);
            return;
        }

        // Origin 115 goes to the event dispatcher as a parsed notification; every other origin
        // goes through dispatchNotification.
        if (origin == 115) {
            EventDispatcher.getInstance().handleReceived(context, PushMessage.parseNotification(message), message.msgId);
        } else {
            dispatchNotification(context, message);
        }
    }

    public static void dispatchNotification(Context context, PushMessage message) {
        // Logs the layer value the message arrived with. The next statement overwrites it, so an
        // incoming layer never affects routing.
        String format = decodeString(304, 328, 847) + message.notificationLayer;
        Logger.d(decodeString(328, 341, 9956), format);

        // 位 2：投递给消息接收器；位 1：展示通知
        message.notificationLayer = message.isBatch ?
                (message.msgKind == 4 ? 3 : 1) : 2;

        if ((message.notificationLayer & 2) != 0) {
            Logger.d(decodeString(328, 341, 9956), decodeString(341, 381, 1676));
            // Receiver delivery needs a non-empty soundName or inAppExtras; with both empty it
            // only logs a warning.
            if (TextUtils.isEmpty(message.soundName) && TextUtils.isEmpty(message.inAppExtras)) {
                Logger.ww(decodeString(328, 341, 9956), decodeString(381, 413, 4085));
            } else {
                deliverToReceiver(context, message);
            }
        }

        if ((message.notificationLayer & 1) != 0) {
            Logger.d(decodeString(328, 341, 9956), decodeString(413, 444, 6835));
            // A true result aborts display. The receiver step above has already run by then, so a
            // layer of 3 can still deliver without showing.
            boolean off = CachePrefs.warnIfUnregistered(context);
            if (off) {
                Logger.i(decodeString(328, 341, 9956), decodeString(444, 486, 4795));
                return;
            }
            // Fields are loaded from the JSON before the active-time check, because
            // showNotification needs them.
            message.loadFromJson(context);
            if (NotificationHelper.isWithinActiveTime(context)) {
                // The id is recorded in NotiCache before showing, which is the cache
                // receiveMessage consults through cancelIfMatch.
                NotiCache.addShown(context, message.msgId);

                NotificationHelper.showNotification(context, message);
            } else {
                // Outside the active time the notification is not shown; action 986 is reported
                // under the message id instead.
                NotificationReporter.reportAction(message.msgId, 986L, context);
                Logger.ii(decodeString(328, 341, 9956), decodeString(486, 531, 2339));
            }
        }
    }

    public static void handleResponse(Context context, RecordResponse response) {
        // The JSON body is extracted from the full text for the acknowledgement. Routing below
        // uses its own line-based split.
        String provider = PushMessage.extractJsonBody(response.getText());
        sendResponse(context, response.getType(), response.getTimestamp(),
                response.getRid(), provider);

        long timestamp = response.getTimestamp();
        int type = response.getType();
        String responseText = response.getText();
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(531, 541, 1577));
        sb.append(type);
        sb.append(decodeString(541, 551, 1828));
        sb.append(timestamp);
        sb.append(decodeString(551, 561, 6553));
        sb.append(provider);
        Logger.d(decodeString(561, 574, 8691), sb.toString());
        Logger.v(decodeString(561, 574, 8691), decodeString(574, 587, 135) + responseText);
        // getBytes uses the platform default charset, so this logs the byte count in that charset,
        // not the character count.
        Logger.d(decodeString(561, 574, 8691), decodeString(587, 603, 7354) + responseText.getBytes().length);

        // The text layout is the sid on line one, the app key on line two, and the JSON body after
        // that.
        LineNumberReader reader = new LineNumberReader(new StringReader(responseText));
        try {
            String sid = reader.readLine();
            String appKey = reader.readLine();
            if (sid == null) {
                Logger.e(decodeString(561, 574, 8691), decodeString(603, 611, 1606));
                return;
            } else if (appKey == null) {
                Logger.e(decodeString(561, 574, 8691), decodeString(611, 622, 6071));
                return;
            }

            // The offset counts one terminator character per header line. For example, sid "abc"
            // and app key "key12" give 3 + 5 + 2 = 10, so the body starts at index 10. The text
            // must be longer than len + 1, which means the body needs at least two characters.
            int len = sid.length() + appKey.length() + 2;
            if (responseText.length() <= len + 1) {
                Logger.d(decodeString(561, 574, 8691), decodeString(756, 769, 1756));
                return;
            }
            String json = responseText.substring(len);
            // A packet whose app key differs from the one JCoreHelper reports is logged and
            // dropped before any dispatch.
            if (!appKey.equals(JCoreHelper.getAppKey(context))) {
                Logger.e(decodeString(561, 574, 8691), decodeString(622, 663, 5827) + appKey
                        + decodeString(663, 671, 4853) + JCoreHelper.getAppKey(context));
                return;
            }
            Logger.v(decodeString(561, 574, 8691), decodeString(671, 694, 5820) + sid + decodeString(694, 705, 4398) + appKey + decodeString(705, 718, 1908) + json + decodeString(718, 732, 35) + json.length());

            switch (type) {
                case 0:
                case 2:
                case 100:
                case 101:
                case 103:
                case 104:
                case 115:
                    // The packet type becomes the origin, which later decides the duplicate check
                    // and the 115 routing, and the platform is passed as 0.
                    receiveMessage(context, type, json, sid, appKey, timestamp, (byte) 0);
                    break;

                case 20:
                    // Type 20 carries a tag/alias result and bypasses the message pipeline
                    // entirely.
                    TagAliasHelper.dispatchAction(context, json, 0, -1, -1);
                    break;

                default:
                    Logger.d(decodeString(561, 574, 8691), decodeString(732, 756, 8172) + type);
                    break;
            }
        } catch (Throwable e) {
            // Any throwable, including those from receiveMessage or TagAliasHelper, is logged here
            // and not propagated; the acknowledgement has already been sent.
            Logger.e(decodeString(561, 574, 8691), decodeString(769, 792, 602), e);
        }
    }

    /**
     * 检查消息扩展字段中的标记，仅对来源为 0 的消息生效
     */
    public static boolean isDuplicate(int origin, PushMessage message) {
        if (message == null) {
            return false;
        }
        if (origin != 0) {
            return false;
        }
        try {
            // Reads a string flag from a nested object in rawJson and compares it with a fixed
            // constant. A missing object or flag compares "" and yields false, and a parse failure
            // also yields false.
            JSONObject json = new JSONObject(message.rawJson);
            json = json.optJSONObject(decodeString(792, 801, 7431));
            String isDuplicate = "";
            if (json != null) {
                isDuplicate = json.optString(decodeString(801, 809, 3890), "");
            }
            return TextUtils.equals(isDuplicate, decodeString(809, 812, 9241));
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static void deliverToReceiver(Context context, PushMessage message) {
        // A format template; the appId is later substituted into it to form the broadcast
        // permission.
        String notificationAction = decodeString(812, 839, 7187);
        String TAG = decodeString(839, 852, 3721);
        try {
            // A non-empty configured receiver class selects the explicit-intent path; otherwise a
            // package-scoped broadcast is sent.
            String IMMessageReceiverClass = JPushConstants.getMessageReceiverClass(context);
            if (!TextUtils.isEmpty(IMMessageReceiverClass)) {
                // Class.forName must resolve the name. Otherwise the exception reaches the catch
                // below, nothing is delivered and the 1106 report is skipped.
                Intent intent = new Intent(context, Class.forName(IMMessageReceiverClass));
                intent.setAction(PushUtils.qualifyName(context, decodeString(852, 862, 5525)));
                intent.putExtra(decodeString(862, 866, 440), message.rawJson);
                intent.putExtra(decodeString(866, 871, 8718), message.msgId);
                intent.putExtra(decodeString(871, 876, 3135), message.appId);
                intent.putExtra(decodeString(876, 884, 8389), message.appKey);
                intent.putExtra(decodeString(884, 892, 716), message.platform);
                intent.putExtra(decodeString(892, 900, 1334), message.pushContent);
                if (JPushConstants.getPushMessageReceiver(context)!=null) {
                    // When a receiver object is registered, it is called directly instead of
                    // sending the intent. buildCustomMessage reads its fields back from this
                    // intent's extras, so its result depends on the keys written above matching
                    // the ones it reads.
                    JPushConstants.getPushMessageReceiver(context).onMessage(context,MessageDispatcher.buildCustomMessage(intent));
                }else{
                    IntentLauncher.sendIntent(context, intent);
                }
            } else {
                Logger.dd(TAG, decodeString(900, 950, 3019));
                Intent intent = new Intent(decodeString(950, 990, 9100));
                intent.putExtra(decodeString(990, 1013, 6286), message.appKey);
                intent.putExtra(decodeString(1013, 1037, 4524), message.soundName);
                intent.putExtra(decodeString(1037, 1066, 5358), message.pushTag);
                intent.putExtra(decodeString(1066, 1088, 1158), message.alias);
                intent.putExtra(decodeString(1088, 1110, 1416), message.inAppExtras);
                intent.putExtra(decodeString(1110, 1133, 9282), message.msgId);
                if (JPushConstants.SDK_VERSION_CODE >= 387) {
                    intent.putExtra(decodeString(1133, 1163, 9561), message.platform);
                }
                // The appId is added as a category and the broadcast is limited to this package,
                // so only matching receivers in the app get it.
                intent.addCategory(message.appId);
                intent.setPackage(context.getPackageName());
                // A fixed locale keeps the formatted permission string the same whatever the
                // device locale is.
                Locale locale = Locale.ENGLISH;
                context.sendBroadcast(intent, String.format(locale, notificationAction, message.appId));
                Logger.i(TAG, decodeString(1163, 1186, 1316) + String.format(locale, notificationAction, message.appId));
            }

            // The delivery report is sent after either path succeeds. The platform-specific
            // variant is used whenever the platform byte is non-zero.
            if (message.platform != 0) {
                NotificationReporter.reportPlatformAction(message.msgId, "", message.platform, 1106L, context);
            } else {
                NotificationReporter.reportAction(message.msgId, 1106L, context);
            }
        } catch (Throwable e) {
            // Failures are logged with their message only; no report is sent for a failed
            // delivery.
            Logger.e(TAG, decodeString(1186, 1211, 7767) + e.getMessage());
        }
    }

    /**
     * The shared table behind every decodeString call. Callers pass contiguous [start, end)
     * ranges, and some ranges, such as the one used as a log tag, are reused by several calls.
     */
    private static short[] encodedStrings = {572,546,566,568,565,207,222,222,231,202,7414,7392,7403,7393,7392,7415,7372,7393,3244,3241,3260,3241,8083,8091,8077,8077,8095,8089,8091,999,1003,1002,1008,993,1002,1008,987,1008,1021,1012,993,5848,5829,5848,5824,5833,5065,5076,5080,5086,5069,5087,4049,4045,4032,4053,4039,4046,4051,4044,4637,4648,4637,4646,4643,4662,4643,4637,5641,5643,5654,5658,5660,5642,5642,5684,5660,5642,5642,5656,5662,5660,5721,5663,5656,5648,5653,5660,5661,5699,1146,1106,1092,1092,1110,1104,1106,1151,1106,1115,1095,1106,1093,2354,2352,2362,2355,2352,2363,2358,2352,1732,1758,1755,1757,1734,202,207,218,207,241,195,221,201,218,215,222,203,6581,6557,6539,6539,6553,6559,6557,6576,6557,6548,6536,6557,6538,1156,1216,1221,1232,1221,1275,1225,1239,1219,1232,1245,1236,1217,1177,5308,5268,5250,5250,5264,5270,5268,5305,5268,5277,5249,5268,5251,4114,4108,4120,4191,4126,4111,4111,4150,4123,4191,4118,4108,4191,4113,4112,4107,4191,4114,4118,4113,4122,4191,4111,4116,4120,4113,4126,4114,4122,4179,4126,4111,4111,4118,4123,4165,880,812,823,827,818,829,817,825,870,8784,8786,8773,8792,8798,8799,8715,8771,8788,8786,8788,8792,8775,8788,8789,8801,8772,8770,8793,8828,8788,8770,8770,8784,8790,8788,8721,8796,8770,8790,8824,8789,8721,8716,8721,2728,2728,2731,2811,2741,2740,2735,2738,2749,2738,2744,2746,2735,2738,2740,2741,2807,2811,2742,2728,2748,2703,2722,2731,2750,2785,2811,2754,2755,2776,2757,2762,2773,2700,2757,2754,2765,2780,2780,2700,2753,2761,2783,2783,2765,2763,2761,2700,2782,2761,2767,2761,2757,2778,2761,2760,831,829,800,812,810,828,828,781,814,828,806,812,778,801,827,806,827,822,879,827,822,831,810,885,9897,9857,9879,9879,9861,9859,9857,9900,9857,9864,9876,9857,9878,1788,1790,1763,1775,1769,1791,1791,1742,1773,1791,1765,1775,1737,1762,1784,1765,1784,1781,1708,1785,1791,1769,1790,1697,1768,1769,1770,1765,1762,1769,1768,1708,1761,1769,1791,1791,1773,1771,1769,1698,3995,3994,4053,3992,3984,3974,3974,3988,3986,3984,4053,3994,3975,4053,3984,3981,3969,3975,3988,4053,3974,3984,3995,3985,4053,3969,3994,4053,3968,3974,3984,3975,6851,6849,6876,6864,6870,6848,6848,6897,6866,6848,6874,6864,6902,6877,6855,6874,6855,6858,6803,6877,6876,6855,6874,6869,6874,6864,6866,6855,6874,6876,6877,4840,4830,4809,4813,4818,4824,4830,4763,4818,4808,4763,4808,4815,4820,4811,4830,4831,4759,4763,4828,4818,4813,4830,4763,4814,4811,4763,4826,4823,4823,4763,4815,4819,4830,4763,4822,4830,4808,4808,4826,4828,4830,2387,2390,2384,2379,2307,2378,2384,2307,2378,2381,2389,2370,2383,2378,2375,2419,2390,2384,2379,2423,2378,2382,2374,-2513,2410,2381,2391,2374,2385,2368,2374,2387,2391,2307,2391,2379,2374,2307,2382,2374,2384,2384,2370,2372,2374,1604,1626,1614,1661,1616,1625,1612,1545,1556,1545,1800,1796,1865,1879,1859,1901,1856,1796,1817,1796,6581,6585,6643,6653,6648,6637,6648,6585,6564,6585,8638,8598,8576,8576,8594,8596,8598,8635,8598,8607,8579,8598,8577,234,244,224,196,232,233,243,226,233,243,189,167,141,7383,7369,7389,7417,7381,7380,7374,7391,7380,7374,7322,7369,7379,7360,7391,7296,1544,1545,1638,1575,1590,1590,1551,1570,6137,6136,6039,6084,6098,6105,6099,6098,6085,6142,6099,5806,5808,5796,5859,5808,5798,5805,5799,5798,5809,5770,5799,5859,5802,5808,5859,5805,5804,5815,5859,5806,5802,5805,5798,5859,5794,5811,5811,5800,5798,5818,5871,5808,5798,5805,5799,5798,5809,5770,5799,5881,4825,4756,4741,4741,4766,4752,4748,4815,5873,5849,5839,5839,5853,5851,5849,5788,5882,5845,5849,5840,5848,5839,5788,5777,5788,5853,5836,5836,5877,5848,5766,4354,4366,4445,4427,4416,4426,4427,4444,4455,4426,4372,1880,1876,1817,1799,1811,1847,1819,1818,1792,1809,1818,1792,1870,15,3,64,76,77,87,70,77,87,111,70,77,25,3,8089,8066,8071,8066,8067,8091,8066,8140,8065,8095,8075,8140,8088,8085,8092,8073,8128,8140,8088,8085,8092,8073,8150,8140,1682,1715,1788,1713,1711,1723,1695,1715,1714,1704,1721,1714,1704,522,571,552,553,575,634,567,553,573,537,565,564,558,575,564,558,634,572,571,563,566,575,574,7530,7512,7524,7528,7529,7539,7522,7529,7539,3932,3949,3905,3933,3911,3904,3921,3927,9322,9322,9321,7222,7264,7229,7267,7286,7265,7294,7290,7264,7264,7290,7292,7293,7229,7257,7235,7238,7232,7259,7244,7262,7254,7232,7232,7250,7252,7254,3780,3820,3834,3834,3816,3822,3820,3777,3820,3813,3833,3820,3835,5622,5600,5606,5601,5626,5624,5578,5624,5606,5618,476,473,460,473,8803,8829,8809,8807,8810,3166,3151,3151,3190,3163,8374,8352,8363,8353,8352,8375,8332,8353,700,672,685,696,682,675,702,673,1385,1372,1385,1362,1367,1346,1367,1385,2981,2980,3007,3051,2989,2980,3006,2981,2991,3051,3006,3000,2990,3001,3051,3003,3006,3000,2979,3051,2982,2990,3000,3000,2986,2988,2990,3047,3006,3000,2990,3051,2980,2983,2991,3051,2986,2984,3007,2978,2980,2981,3051,3007,2980,3051,3006,3000,2990,3001,9199,9186,9122,9190,9212,9209,9215,9188,9122,9197,9186,9192,9214,9187,9189,9192,9122,9189,9186,9208,9193,9186,9208,9122,9153,9161,9183,9183,9165,9163,9161,9171,9182,9161,9167,9161,9157,9178,9161,9160,6381,6368,6304,6372,6398,6395,6397,6374,6304,6383,6368,6378,6396,6369,6375,6378,6304,6351,6366,6366,6341,6347,6359,4559,4546,4482,4550,4572,4569,4575,4548,4482,4557,4546,4552,4574,4547,4549,4552,4482,4577,4585,4607,4607,4589,4587,4585,5261,5248,5312,5252,5278,5275,5277,5254,5312,5263,5248,5258,5276,5249,5255,5258,5312,5293,5281,5280,5306,5291,5280,5306,5297,5306,5303,5310,5291,1253,1256,1192,1260,1270,1267,1269,1262,1192,1255,1256,1250,1268,1257,1263,1250,1192,1234,1231,1234,1226,1219,1515,1510,1446,1506,1528,1533,1531,1504,1446,1513,1510,1516,1530,1511,1505,1516,1446,1485,1488,1500,1498,1481,9249,9260,9324,9256,9266,9271,9265,9258,9324,9251,9260,9254,9264,9261,9259,9254,9324,9231,9233,9221,9245,9227,9222,9530,9527,9591,9523,9513,9516,9514,9521,9591,9528,9527,9533,9515,9526,9520,9533,9591,9485,9472,9481,9500,9478,9481,9493,9496,9485,9503,9494,9483,9492,1399,1345,1354,1344,1284,1350,1366,1355,1349,1344,1351,1349,1367,1360,1284,1360,1355,1284,1349,1364,1364,1310,1284,7716,7730,7737,7731,7701,7717,7736,7734,7731,7732,7734,7716,7715,7683,7736,7702,7719,7719,7799,7730,7717,7717,7736,7717,7789};

    /**
     * Builds a string of end - start characters. For example, (5, 10, key) uses table entries 5 to
     * 9 and yields five characters. It needs 0 <= start <= end <= table length; otherwise array
     * creation or indexing throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            // The short is widened to int, XORed with the key and cast to char, which keeps only
            // the low 16 bits, so negative table entries wrap into the char range.
            c[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(c);
    }
}
