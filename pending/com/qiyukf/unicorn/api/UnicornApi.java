/*
 * Wraps the SDK's HTTP calls to its customer-service backend. Most public methods build a
 * string-keyed parameter map, hand it to HttpRequester with an anonymous RequestCallback<String>,
 * and turn the JSON reply into a typed result for the caller's RequestCallback. Every literal
 * string is rebuilt at run time by XOR-ing a slice of a short array with a per-call key: the
 * targets, parameter keys, response members and log texts. The class-wide decode reads STRINGS,
 * and each callback has its own table and decode. Replies are parsed and an integer status member
 * is read; on 200 a data member is copied into model objects through
 * JsonAttachmentParser.fillFields, and any other status goes to onFailed. fetchChatEntranceConfig
 * and fetchCategories first try a reply cached in UnicornPrefs.
 */
package com.qiyukf.unicorn.api;

import android.text.TextUtils;

import com.qiyukf.nimlib.settings.NetworkState;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.ysf.attach.JsonAttachmentParser;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.net.HttpException;
import com.qiyukf.unicorn.net.HttpRequester;
import com.qiyukf.unicorn.config.CategoryInfo;
import com.qiyukf.unicorn.config.ChatEntranceConfig;
import com.qiyukf.unicorn.config.EvaluateInfo;
import com.qiyukf.unicorn.config.MessageInfo;
import com.qiyukf.unicorn.config.ServiceInfo;
import com.qiyukf.unicorn.config.SessionDetail;
import com.qiyukf.unicorn.login.LoginResult;
import com.qiyukf.unicorn.prefs.UnicornPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static and there is no instance state, so callers use the class directly. The
 * only state shared between calls is the STRINGS table, the logger and whatever the methods read
 * from or write to UnicornPrefs.
 */
public class UnicornApi {
    // Encoded string table; each string is a slice XOR-ed with a per-call key.
    private static short[] STRINGS = {3571, 3505, 3507, 3518, 3509, 3504, 3513, 3512, 3517, 3571, 3512, 3517, 3570, 3515,
            3509, 3514, 5102, 5048, 5108, 5034, 5024, 5110, 5102, 5048, 5101, 5033, 5026, 5039, 5110, 5102, 5048, 5101,
            5049, 5110, 5102, 5048, 3652, 3649, 3677, 3678, 3664, 3669, 3601, 3651, 3668, 3666, 3678, 3651, 3669, 3650,
            3613, 3601, 3666, 3678, 3669, 3668, 3596, 3658, 3660, 2065, 2121, 2139, 2140, 2143, 2126, 2135, 2065, 2123,
            2125, 2139, 2124, 2065, 2138, 2143, 2065, 2141, 2129, 2128, 2136, 2135, 2137, 1828, 1845, 1845, 1806, 1824,
            1852, 552, 569, 569, 514, 556, 560, 1655, 1660, 1649, 6938, 6927, 6930, 6920, 6925, 6932, 6937, 8359, 8371,
            8366, 8364, 8373, 8376, 8369, 8356, 5046, 5017, 5011, 4997, 5016, 5022, 5011, 9655, 9711, 9725, 9722, 9721,
            9704, 9713, 9655, 9709, 9707, 9725, 9706, 9655, 9727, 9725, 9708, 9684, 9725, 9721, 9710, 9725, 9691, 9709,
            9707, 9708, 9719, 9717, 9726, 9713, 9725, 9716, 9724, 7105, 7118, 7113, 7118, 7124, 7119, 5584, 5573, 5591,
            5583, 5613, 5568, 7784, 7791, 7802, 7791, 7790, 7784, 5645, 5644, 5663, 5632, 5642, 5644, 5664, 5645, 5025,
            5024, 5043, 5036, 5030, 5024, 5003, 5028, 5032, 5024, 8990, 8977, 8980, 8989, 9003, 8977, 8962, 8989, 6171,
            6164, 6161, 6168, 6184, 6159, 6161, 9902, 702, 2205, 2186, 2186, 2199, 2186, 2229, 2187, 2207, 5469, 5404,
            5383, 5381, 5395, 5469, 5395, 5378, 5403, 5469, 5406, 5405, 5397, 5469, 5376, 5399, 5378, 5405, 5376, 5382,
            9173, 9156, 9156, 9215, 9169, 9165, 9680, 9681, 9666, 9693, 9687, 9681, 9693, 9680, 420, 508, 494, 489, 490,
            507, 482, 420, 510, 504, 494, 505, 420, 488, 505, 494, 490, 511, 494, 421, 490, 488, 511, 482, 484, 485,
            9543, 9541, 9556, 9581, 9551, 9540, 9541, 9548, 9586, 9541, 9555, 9552, 9551, 9550, 9555, 9541, 9580, 9545,
            9555, 9556, 9472, 9557, 9555, 9541, 9472, 9539, 9537, 9539, 9544, 9541, 2886, 2897, 2887, 2881, 2904, 2880,
            3970, 3987, 3987, 4008, 3974, 3994, 7429, 7441, 7436, 7438, 7479, 7450, 7443, 7430, 6357, 6338, 6361, 6355,
            6363, 6354, 6366, 6355, 8186, 8171, 8163, 8190, 8162, 8175, 8186, 8171, 8135, 8170, 7146, 7090, 7072, 7079,
            7076, 7093, 7084, 7146, 7094, 7073, 7086, 7146, 7094, 7072, 7089, 7089, 7084, 7083, 7074, 7844, 7861, 7861,
            7822, 7840, 7868, 4624, 4625, 4610, 4637, 4631, 4625, 4669, 4624, 3613, 3604, 3593, 3614, 3602, 3605, 3612,
            3634, 3615, 4574, 4486, 4500, 4499, 4496, 4481, 4504, 4574, 4484, 4482, 4500, 4483, 4574, 4487, 4504, 4501,
            4500, 4510, 4574, 4481, 4483, 4510, 4485, 4510, 4498, 4510, 4509, 4574, 4498, 4505, 4500, 4498, 4506, 4575,
            4496, 4498, 4485, 4504, 4510, 4511, 941, 1013, 999, 992, 995, 1010, 1003, 941, 1015, 1009, 999, 1008, 941,
            995, 993, 993, 999, 1009, 1009, 1002, 1003, 1009, 1014, 1005, 1008, 1019, 940, 995, 993, 1014, 1003, 1005,
            1004, 7655, 7670, 7670, 7661, 7651, 7679, 4507, 4506, 4489, 4502, 4508, 4506, 4502, 4507, 8919, 8912, 8907,
            1350, 1371, 1350, 1374, 1367, 6195, 6251, 6265, 6270, 6269, 6252, 6261, 6195, 6249, 6255, 6265, 6254, 6195,
            6269, 6271, 6271, 6265, 6255, 6255, 6260, 6261, 6255, 6248, 6259, 6254, 6245, 6194, 6269, 6271, 6248, 6261,
            6259, 6258, 6204, 6254, 6265, 6253, 6249, 6265, 6255, 6248, 6204, 6261, 6255, 6204, 6265, 6244, 6271, 6265,
            6252, 6248, 6261, 6259, 6258, 9363, 9346, 9346, 9401, 9367, 9355, 4206, 4207, 4220, 4195, 4201, 4207, 4195,
            4206, 3836, 3829, 3816, 3839, 3827, 3837, 3828, 3827, 3838, 9714, 9699, 9724, 9720, 9727, 9719, 9726, 5842,
            5830, 5831, 5851, 5831, 5852, 5848, 5846, 5853, 32, 120, 106, 109, 110, 127, 102, 32, 122, 124, 106, 125,
            32, 108, 125, 106, 110, 123, 106, 33, 110, 108, 123, 102, 96, 97, 6555, 6595, 6609, 6614, 6613, 6596, 6621,
            6555, 6599, 6608, 6623, 6555, 6593, 6599, 6609, 6598, 6555, 6617, 6609, 6599, 6599, 6613, 6611, 6609, 6555,
            6620, 6621, 6599, 6592, 6619, 6598, 6605, 6152, 6169, 6169, 6178, 6156, 6160, 3424, 3384, 3370, 3373, 3374,
            3391, 3366, 3424, 3370, 3362, 3360, 3365, 3366, 3424, 3370, 3362, 3360, 3365, 3366, 3359, 3374, 3372, 3364,
            3374, 3368, 3370, 3424, 3368, 3370, 3387, 3496, 3513, 3513, 3458, 3500, 3504, 1132, 1125, 1144, 1127, 1091,
            1134, 7651, 7611, 7593, 7598, 7597, 7612, 7589, 7651, 7587, 7612, 7593, 7586, 7612, 7584, 7597, 7608, 7594,
            7587, 7614, 7585, 7651, 7612, 7614, 7593, 7651, 7589, 7586, 7613, 7609, 7589, 7614, 7605, 7651, 7594, 7587,
            7614, 7585, 7651, 7595, 7593, 7608, 2821, 2820, 2839, 2824, 2818, 2820, 2856, 2821, 2780, 2773, 2760, 2783,
            2771, 2781, 2772, 2803, 2782, 3833, 3816, 3816, 3795, 3837, 3809, 2499, 2519, 2506, 2504, 2545, 2524, 2517,
            2496, 4083, 4060, 4054, 4032, 4061, 4059, 4054, 6065, 6121, 6139, 6140, 6143, 6126, 6135, 6065, 6123, 6125,
            6139, 6124, 6065, 6137, 6139, 6122, 6094, 6124, 6139, 6093, 6139, 6125, 6125, 6135, 6129, 6128, 6103, 6128,
            6136, 6129, 6361, 6350, 6360, 6366, 6343, 6367, 9627, 9619, 9617, 9620, 9623, 9646, 9631, 9629, 9621, 9631,
            9625, 9627, 9681, 9619, 9631, 9614, 9694, 9623, 9613, 9694, 9627, 9606, 9629, 9627, 9614, 9610, 9623, 9617,
            9616, 9694, 9624, 9617, 9612, 9694, 9612, 9627, 9631, 9626, 9694, 9623, 9616, 9694, 9613, 9614, 1409, 1424,
            1424, 1451, 1413, 1433, 1176, 1216, 1234, 1237, 1238, 1223, 1246, 1176, 1234, 1242, 1240, 1245, 1246, 1176,
            1234, 1242, 1240, 1245, 1246, 1255, 1238, 1236, 1244, 1238, 1232, 1234, 1176, 1242, 1238, 1223};
    /**
     * One logger serves the whole class. The anonymous callbacks reach it through getLogger, and
     * calls such as info(format, arg) rely on SLF4J filling the {} placeholders of the decoded
     * format strings.
     */
    private static final Logger logger = LoggerFactory.getLogger(UnicornApi.class);
    /**
     * Each reply's integer status member is compared against this value; any other value leads to
     * onFailed. submitReport also returns it when fetchEncrypted completes without throwing.
     */
    private static final int HTTP_SUCCESS_CODE = 200;

    /**
     * Returns end - start characters taken from STRINGS[start] up to but not including
     * STRINGS[end]; each is XOR-ed with key and narrowed to a 16-bit char. For example, decode(93,
     * 96, 1557) reads three entries and returns a three-character string. If start is greater than
     * end, the array size is negative and the call throws; if end is past the table, it throws
     * ArrayIndexOutOfBoundsException. Every index pair in this class is tied to the current layout
     * of STRINGS, so inserting entries shifts every later slice.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Reports synchronously and returns a status code instead of using a callback. The body is
     * formatted from a decoded template with four arguments: a decoded constant, the app key, the
     * host application's package name and str. It is posted through fetchEncrypted. Only
     * HttpException is caught, so any other exception thrown during the call reaches the caller
     * unchanged.
     */
    public static int submitReport(String str) {
        String reportUrl = HttpRequester.getDaUrl();
        // decode(16, 36, ...) yields the 20-character template and decode(0, 16, ...) the
        // 16-character first argument. The locale is passed explicitly, so any locale-sensitive
        // formatting follows the device default.
        String body = String.format(Locale.getDefault(), decode(16, 36, 5067),
                decode(0, 16, 3548), UnicornCore.getAppKey(), UnicornCore.getContext().getPackageName(), str);
        int responseCode;
        try {
            HttpRequester.fetchEncrypted(reportUrl, body);
            // No reply is read. A call that returns without throwing counts as success and is
            // reported as 200.
            responseCode = HTTP_SUCCESS_CODE;
        } catch (HttpException e) {
            // The code carried by the exception is returned unchanged, so callers see transport
            // codes other than 200 directly.
            responseCode = e.getCode();
        }
        // Both outcomes end in one log line holding the final code.
        logger.info(decode(36, 59, 3633), responseCode);
        return responseCode;
    }

    /**
     * A synchronous counterpart of the callback-based fetchers. requestEncrypted returns the reply
     * text directly, and the method maps it onto requestCallback before returning. Only the app
     * key is sent.
     */
    public static void fetchConfig(RequestCallback<JSONObject> requestCallback) {
        String serviceUrl = decode(59, 81, 2110);
        Map<String, String> requestData = new HashMap<>();
        requestData.put(decode(81, 87, 1861), UnicornCore.getAppKey());
        try {
            String requestResult = HttpRequester.requestEncrypted(serviceUrl, requestData);
            // The target and the full reply are concatenated into a single log message.
            logger.info(serviceUrl + requestResult);
            // A null or empty reply becomes onFailed(500) without parsing. Any other text is
            // parsed and passed to onSuccess without checking a status member, so the caller has
            // to inspect the object itself.
            if (TextUtils.isEmpty(requestResult)) {
                requestCallback.onFailed(500);
            } else {
                requestCallback.onSuccess(JsonUtils.parseObject(requestResult));
            }
        } catch (HttpException e) {
            // Only HttpException is routed to onException. Runtime exceptions from parsing, or
            // from the caller's own onSuccess, propagate to whoever called fetchConfig.
            requestCallback.onException(e);
        }
    }

    /**
     * Requests messages for str from startTime onward, with startTime sent as a decimal string,
     * together with the app key and a fixed decoded value under a fourth key. The result list is
     * created here and filled by the callback once the reply arrives.
     */
    public static void fetchMessages(String str, long startTime, RequestCallback<List<MessageInfo>> requestCallback) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put(decode(87, 93, 585), UnicornCore.getAppKey());
        requestData.put(decode(93, 96, 1557), str);
        requestData.put(decode(96, 103, 7037), String.valueOf(startTime));
        requestData.put(decode(103, 111, 8385), decode(111, 118, 5111));
        // Final so the anonymous callback can capture it. A fresh list exists per fetchMessages
        // call, and the same object is handed to onSuccess on both the empty path and the filled
        // path.
        final List<MessageInfo> messages = new ArrayList<>();
        // Adapts the raw reply string to List<MessageInfo>. Success, status failure, transport
        // failure and exception are each forwarded to requestCallback and also logged.
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // This callback's own string table, read only by the decode declared inside the
            // callback.
            private short[] strings = {11169, 11171, 11186, 11147, 11177, 11170, 11171, 11178, 11156, 11171, 11189,
                    11190, 11177, 11176, 11189, 11171, 11146, 11183, 11189, 11186, 11238, 11183, 11189, 11238, 11171,
                    11198, 11173, 11171, 11190, 11186, 11183, 11177, 11176, 19001, 19003, 18986, 18963, 18993, 19002,
                    19003, 18994, 18956, 19003, 18989, 18990, 18993, 18992, 18989, 19003, 18962, 18999, 18989, 18986,
                    19070, 18999, 18989, 19070, 19003, 18988, 18988, 18993, 18988, 19070, 19003, 18988, 18988, 18993,
                    18988, 18973, 18993, 19002, 19003, 19043, 18981, 18979, 19070, 19005, 18993, 18992, 18986, 19003,
                    18992, 18986, 19043, 18981, 18979, 22679, 22735, 22749, 22746, 22745, 22728, 22737, 22679, 22733,
                    22731, 22749, 22730, 22679, 22751, 22749, 22732, 22772, 22749, 22745, 22734, 22749, 22779, 22733,
                    22731, 22732, 22743, 22741, 22750, 22737, 22749, 22740, 22748, 22680, 22747, 22743, 22742, 22732,
                    22749, 22742, 22732, 22661, 22723, 22725, 24726, 24730, 24721, 24720, 26047, 26024, 26046, 26040,
                    26017, 26041, 19692, 19694, 19711, 19654, 19684, 19695, 19694, 19687, 19673, 19694, 19704, 19707,
                    19684, 19685, 19704, 19694, 19655, 19682, 19704, 19711, 19627, 19682, 19704, 19627, 19694, 19705,
                    19705, 19684, 19705, 19627, 19694, 19705, 19705, 19684, 19705, 19688, 19684, 19695, 19694, 19638,
                    19696, 19702, 19627, 19688, 19684, 19685, 19711, 19694, 19685, 19711, 19638, 19696, 19702, 19623};

            // Uses the same XOR algorithm as the outer decode but reads this callback's strings
            // array. Because it shadows UnicornApi.decode, every decode call inside this class
            // indexes strings and not STRINGS, so an index pair cannot be moved between the two
            // tables.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                // The entire reply text is logged before it is parsed.
                getLogger().info(decode(86, 129, 22712), str);
                JSONObject responseJson = JsonUtils.parseObject(str);
                // Only a status of exactly 200 leads to reading the message array; everything else
                // falls through to onFailed.
                int statusCode = JsonUtils.getInt(responseJson, decode(129, 133, 24821));
                if (statusCode == HTTP_SUCCESS_CODE) {
                    JSONArray messageArray = JsonUtils.getJsonArray(responseJson, decode(133, 139, 26061));
                    // A 200 reply without the array member still counts as success and delivers
                    // the empty list.
                    if (messageArray == null) {
                        requestCallback.onSuccess(messages);
                        return;
                    }
                    // Elements are converted in array order, each into a new MessageInfo filled by
                    // fillFields, so list position i matches array position i. There is no try in
                    // this method, so an exception from parsing or filling leaves onSuccess and
                    // requestCallback is not called.
                    for (int i = 0; i < messageArray.length(); i++) {
                        JSONObject messageJson = JsonUtils.getJsonObjectAt(messageArray, i);
                        MessageInfo messageInfo = new MessageInfo();
                        JsonAttachmentParser.fillFields(messageInfo, messageJson);
                        messages.add(messageInfo);
                    }
                    requestCallback.onSuccess(messages);
                    return;
                }
                // The caller is notified first; the status and the raw reply are logged
                // afterwards.
                requestCallback.onFailed(statusCode);
                getLogger().info(decode(139, 193, 19595), statusCode, str);
            }

            @Override
            public void onFailed(int i) {
                // For a transport-level failure, the code from HttpRequester is passed on
                // unchanged.
                requestCallback.onFailed(i);
                // Here str is the str argument of fetchMessages, captured from the enclosing
                // method, because this method's own parameter is the int i.
                getLogger().info(decode(33, 86, 19038), i, str);
            }

            @Override
            public void onException(Throwable th) {
                // The caller is told first, then the throwable is logged with its stack trace.
                requestCallback.onException(th);
                getLogger().error(decode(0, 33, 11206), th);
            }
        };
        // The request is only issued after the parameter map and the callback are complete. Its
        // first argument is a decoded target.
        HttpRequester.request(decode(118, 150, 9624), requestData, innerCallback);
    }

    /**
     * Submits one of two field sets, chosen by mode. If mode equals a decoded constant, six fields
     * are sent: rating, feedback, orderId, str, a fixed one-character value and str7. Otherwise
     * five are sent: rating, feedback, a different one-character value, comment and str7. So str
     * and orderId only matter on the first path, and comment only on the second.
     */
    public static void submitFeedback(String str, String feedback, long orderId, String rating, String mode, String comment, String str7, RequestCallback<Integer> requestCallback) {
        // HashMap(7) rounds its capacity up to 8 with a resize threshold of 6, so even the
        // six-entry branch fills the map without growing it.
        HashMap<String, String> requestData = new HashMap<>(7);
        // equals is called on the decoded constant, so a null mode does not throw and simply
        // selects the second branch.
        if (decode(150, 156, 7079).equals(mode)) {
            requestData.put(decode(176, 186, 5061), rating);
            requestData.put(decode(168, 176, 5737), feedback);
            requestData.put(decode(186, 194, 9080), String.valueOf(orderId));
            requestData.put(decode(194, 201, 6269), str);
            // Both branches write this key, each with its own one-character constant, so the two
            // field sets also differ in this value.
            requestData.put(decode(162, 168, 7707), decode(201, 202, 9887));
            requestData.put(decode(156, 162, 5540), str7);
        } else {
            requestData.put(decode(176, 186, 5061), rating);
            requestData.put(decode(168, 176, 5737), feedback);
            requestData.put(decode(162, 168, 7707), decode(202, 203, 652));
            requestData.put(decode(203, 211, 2296), comment);
            requestData.put(decode(156, 162, 5540), str7);
        }
        // Every path reaches the caller's callback from here.
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode; its indices are unrelated to STRINGS.
            private short[] strings = {16885, 16889, 16882, 16883, 22210, 22238, 22238, 22234, 20873, 20876, 20880,
                    20883, 20893, 20888, 20956, 20876, 20873, 20880, 20879, 20889, 20956, 20890, 20885, 20880, 20889,
                    20956, 20889, 20878, 20878, 20883, 20878, 20944, 20956, 20895, 20883, 20888, 20889, 20929, 20871,
                    20865, 19902, 19899, 19879, 19876, 19882, 19887, 19947, 19899, 19902, 19879, 19896, 19886, 19947,
                    19885, 19874, 19879, 19886, 19947, 19874, 19896, 19947, 19886, 19891, 19880, 19886, 19899, 19903,
                    19874, 19876, 19877};

            // Shadows the outer decode, so every decode call in this callback reads strings.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                try {
                    // One try covers the whole handler. A Throwable from parsing, or from
                    // requestCallback's own onSuccess or onFailed, ends up in
                    // requestCallback.onException.
                    JSONObject responseJson = JsonUtils.parseObject(str);
                    // An unparseable reply is reported as onFailed(500).
                    if (responseJson == null) {
                        requestCallback.onFailed(500);
                        return;
                    }
                    int statusCode = JsonUtils.getInt(responseJson, decode(0, 4, 16790));
                    // On success the Integer given to onSuccess is the status itself, so a caller
                    // receiving onSuccess always sees 200.
                    if (statusCode == HTTP_SUCCESS_CODE) {
                        requestCallback.onSuccess(statusCode);
                        return;
                    }
                    // A tag, a message and the failing status are logged before the caller is
                    // told.
                    getLogger().info(decode(4, 8, 22154), decode(8, 40, 20988), statusCode);
                    requestCallback.onFailed(statusCode);
                } catch (Throwable th) {
                    requestCallback.onException(th);
                    getLogger().error(decode(40, 70, 19915), th);
                }
            }

            @Override
            public void onFailed(int i) {
                // Transport failures are forwarded without logging.
                requestCallback.onFailed(i);
            }

            @Override
            public void onException(Throwable th) {
                // Exceptions from the transport are forwarded without logging.
                requestCallback.onException(th);
            }
        };
        // Issued through HttpRequester.send, like loginWithAccount, loginByToken and
        // fetchChatEntranceConfig, rather than request.
        HttpRequester.send(decode(211, 231, 5490), requestData, innerCallback);
    }

    /**
     * Logs in with two string fields. On success it builds a LoginResult holding a LoginInfo and
     * an auto-login flag, and stores one more value from the reply in UnicornPrefs.
     */
    public static void loginWithAccount(String str, String str2, RequestCallback<LoginResult> requestCallback) {
        HashMap<String, String> requestData = new HashMap<>(2);
        requestData.put(decode(231, 237, 9140), str);
        requestData.put(decode(237, 245, 9652), str2);
        // The map is already built by this point, but with a null callback the method returns
        // without sending anything.
        if (requestCallback == null) {
            return;
        }
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode.
            private short[] strings = {24544, 24556, 24551, 24550, 18414, 18409, 18401, 18408, 23515, 23512, 23497,
                    23518, 23509, 23537, 23506, 23514, 23508, 23507, 23545, 23516, 23497, 23516, 23453, 23513, 23516,
                    23497, 23516, 23424, 23494, 23488, 24636, 24638, 24638, 24628, 24633, 19227, 19200, 19204, 19210,
                    19201, 26479, 26474, 26476, 26487, 25856, 25867, 25862, 17889, 17890, 17907, 17892, 17903, 17831,
                    17899, 17896, 17888, 17902, 17897, 17831, 17891, 17894, 17907, 17894, 17831, 17890, 17909, 17909,
                    17896, 17909, 17835, 17831, 17892, 17896, 17891, 17890, 17853, 17831, 25141, 25142, 25127, 25136,
                    25147, 25119, 25148, 25140, 25146, 25149, 25111, 25138, 25127, 25138, 25203, 25146, 25120, 25203,
                    25142, 25131, 25136, 25142, 25123, 25127, 25146, 25148, 25149};

            // Shadows the outer decode; indices refer to the strings field above.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                try {
                    // Everything sits inside one try, so a missing member or a wrong type in the
                    // reply becomes onException rather than an uncaught exception.
                    JSONObject responseJson = JsonUtils.parseObject(str);
                    if (responseJson == null) {
                        requestCallback.onFailed(500);
                        return;
                    }
                    // Created before the status check but only delivered on the success path.
                    LoginResult loginResult = new LoginResult();
                    int statusCode = JsonUtils.getInt(responseJson, decode(0, 4, 24451));
                    if (statusCode == HTTP_SUCCESS_CODE) {
                        // If this data member is absent and JsonUtils returns null, the names()
                        // call below throws NullPointerException, which the catch reports through
                        // onException.
                        JSONObject dataJson = JsonUtils.getJsonObject(responseJson, decode(4, 8, 18311));
                        // Only the field names are logged; the values hold login credentials.
                        getLogger().info(decode(8, 30, 23485), dataJson.names());
                        // org.json's JSONObject.getString throws JSONException when a key is
                        // missing, so both fields are required. They become the first and second
                        // LoginInfo constructor arguments, in that order.
                        loginResult.setLoginInfo(new LoginInfo(dataJson.getString(decode(30, 35, 24669)), dataJson.getString(decode(35, 40, 19311))));
                        // The flag is true only when the integer read equals 1; 0 or any other
                        // value gives false.
                        loginResult.setAutoLogin(JsonUtils.getInt(dataJson, decode(40, 44, 26399)) == 1);
                        // Written before onSuccess, so the value is already stored when the
                        // caller's handler runs.
                        UnicornPrefs.putStringDirect(JsonUtils.getString(dataJson, decode(44, 47, 25954)));
                        requestCallback.onSuccess(loginResult);
                        return;
                    }
                    // The status is appended to a decoded prefix by string concatenation rather
                    // than a placeholder.
                    getLogger().info(decode(47, 77, 17799) + statusCode);
                    requestCallback.onFailed(statusCode);
                } catch (Throwable th) {
                    requestCallback.onException(th);
                    getLogger().error(decode(77, 104, 25171), th);
                }
            }

            @Override
            public void onFailed(int i) {
                requestCallback.onFailed(i);
            }

            @Override
            public void onException(Throwable th) {
                requestCallback.onException(th);
            }
        };
        // Sent with HttpRequester.send, using a decoded 26-character target.
        HttpRequester.send(decode(245, 271, 395), requestData, innerCallback);
    }

    /**
     * Loads the chat entrance configuration. It prefers a cached reply from UnicornPrefs when that
     * reply is at most one day old and the network type is not 1. Otherwise it sends str, str2,
     * str3 and timestamp, and caches a successful reply. Both paths fill the single
     * ChatEntranceConfig created here, which is what the caller receives.
     */
    public static void fetchChatEntranceConfig(String str, String str2, String str3, long timestamp, RequestCallback<ChatEntranceConfig> requestCallback) {
        final ChatEntranceConfig chatEntranceConfig = new ChatEntranceConfig();
        int networkType = NetworkState.getNetworkType();
        // 86,400,000 ms is 24 hours. Example: a cache time 3,600,000 ms old with network type 0
        // takes the cached path. The same age with type 1, or an age of 90,000,000 ms, goes to the
        // network. On the cached path the four arguments are ignored.
        if (System.currentTimeMillis() - UnicornPrefs.getEntranceConfigTime() <= 86400000L && networkType != 1) {
            JSONObject configJson = JsonUtils.parseObject(UnicornPrefs.getEntranceConfigCache());
            // The cached text is read a second time here only to log it in full.
            logger.info(new StringBuilder(decode(271, 301, 9504)).append(UnicornPrefs.getEntranceConfigCache()).toString());
            // The cached text is parsed as a complete reply and only its data member is copied
            // into the config. This path has no status check and no try, so anything thrown here
            // reaches the caller of fetchChatEntranceConfig.
            JsonAttachmentParser.fillFields(chatEntranceConfig, JsonUtils.getJsonObject(configJson, decode(301, 307, 2868)));
            requestCallback.onSuccess(chatEntranceConfig);
            return;
        }
        // Four fields are sent, with timestamp converted to its decimal string.
        Map<String, String> params = new HashMap<>();
        params.put(decode(307, 313, 4067), str);
        params.put(decode(313, 321, 7523), str2);
        params.put(decode(321, 329, 6327), str3);
        params.put(decode(329, 339, 8078), String.valueOf(timestamp));
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode.
            private short[] strings = {3180, 3182, 3199, 3142, 3172, 3183, 3182, 3175, 3161, 3182, 3192, 3195, 3172,
                    3173, 3192, 3182, 3143, 3170, 3192, 3199, 3115, 3170, 3192, 3115, 3182, 3187, 3176, 3182, 3195,
                    3199, 3170, 3172, 3173, 24756, 24758, 24743, 24734, 24764, 24759, 24758, 24767, 24705, 24758, 24736,
                    24739, 24764, 24765, 24736, 24758, 24735, 24762, 24736, 24743, 24819, 24762, 24736, 24819, 24758,
                    24737, 24737, 24764, 24737, 21488, 21416, 21434, 21437, 21438, 21423, 21430, 21488, 21420, 21435,
                    21428, 21488, 21420, 21434, 21419, 21419, 21430, 21425, 21432, 21503, 21436, 21424, 21425, 21419,
                    21434, 21425, 21419, 21474, 21412, 21410, 21121, 21165, 21167, 21170, 21155, 21164, 21179, 21137,
                    21159, 21174, 21174, 21163, 21164, 21157, 21136, 21159, 21169, 21170, 21165, 21164, 21169, 21159,
                    21218, 21168, 21159, 21169, 21170, 21165, 21164, 21169, 21159, 21218, 21153, 21165, 21164, 21174,
                    21159, 21164, 21174, 21247, 21177, 21183, 20117, 20121, 20114, 20115, 17589, 17570, 17588, 17586,
                    17579, 17587, 20793, 20795, 20778, 20755, 20785, 20794, 20795, 20786, 20748, 20795, 20781, 20782,
                    20785, 20784, 20781, 20795, 20754, 20791, 20781, 20778, 20862, 20791, 20781, 20862, 20795, 20780,
                    20780, 20785, 20780, 20862, 20795, 20780, 20780, 20785, 20780, 20765, 20785, 20794, 20795, 20835,
                    20773, 20771, 20862, 20797, 20785, 20784, 20778, 20795, 20784, 20778, 20835, 20773, 20771};

            // Shadows the outer decode; indices refer to the strings field above.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                // The reply is logged once before the try and again, under another message, just
                // inside it.
                getLogger().info(decode(62, 92, 21471), str);
                try {
                    getLogger().info(decode(92, 134, 21186), str);
                    JSONObject responseJson = JsonUtils.parseObject(str);
                    int statusCode = JsonUtils.getInt(responseJson, decode(134, 138, 20214));
                    // Requires both status 200 and a parsed object. A null object goes to onFailed
                    // with whatever status getInt produced for it.
                    if (statusCode == HTTP_SUCCESS_CODE && responseJson != null) {
                        JSONObject configJson = JsonUtils.getJsonObject(responseJson, decode(138, 144, 17607));
                        JsonAttachmentParser.fillFields(chatEntranceConfig, configJson);
                        // The whole raw reply is cached, not just the data member, because the
                        // cached path re-parses the stored text as a full reply. The current time
                        // is stored next, which starts a new one-day window.
                        UnicornPrefs.putEntranceConfigCache(str);
                        UnicornPrefs.putLongNamespaced(System.currentTimeMillis());
                        requestCallback.onSuccess(chatEntranceConfig);
                        return;
                    }
                    requestCallback.onFailed(statusCode);
                    getLogger().info(decode(144, 197, 20830), statusCode, str);
                } catch (Exception e) {
                    requestCallback.onException(e);
                }
            }

            @Override
            public void onFailed(int i) {
                requestCallback.onFailed(i);
                // The caller is told first, then the code is appended to a decoded message and
                // logged.
                getLogger().info(decode(33, 62, 24787) + String.valueOf(i));
            }

            @Override
            public void onException(Throwable th) {
                requestCallback.onException(th);
                // The caller is told first, then the throwable is logged with its stack trace.
                getLogger().error(decode(0, 33, 3083), th);
            }
        };
        HttpRequester.send(decode(339, 358, 7109), params, innerCallback);
    }

    /**
     * Asks for an upload token for a file described by fileType and fileSize, with fileName
     * optional. On status 200 the callback receives one string read from inside the reply's data
     * object.
     */
    public static void fetchUploadToken(String fileType, String fileSize, String fileName, RequestCallback<String> requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put(decode(358, 364, 7877), fileType);
        params.put(decode(364, 372, 4724), fileSize);
        // A null or empty fileName is left out of the map entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(fileName)) {
            params.put(decode(372, 381, 3707), fileName);
        }
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode.
            private short[] strings = {6624, 6626, 6643, 6567, 6641, 6638, 6627, 6626, 6632, 6567, 6647, 6645, 6632,
                    6643, 6632, 6628, 6632, 6635, 6567, 6638, 6644, 6567, 6628, 6630, 6643, 6628, 6639, 19153, 19155,
                    19138, 19094, 19136, 19167, 19154, 19155, 19161, 19094, 19142, 19140, 19161, 19138, 19161, 19157,
                    19161, 19162, 19094, 19155, 19140, 19140, 19161, 19140, 19098, 19094, 19157, 19161, 19154, 19155,
                    19083, 19149, 19147, 19094, 22976, 22988, 22983, 22982, 21559, 21536, 21558, 21552, 21545, 21553,
                    20583, 20581, 20600, 20579, 20600, 20596, 20600, 20603, 20546, 20581, 20603, 22787, 22785, 22800,
                    22852, 22802, 22797, 22784, 22785, 22795, 22852, 22804, 22806, 22795, 22800, 22795, 22791, 22795,
                    22792, 22852, 22785, 22806, 22806, 22795, 22806, 22856, 22852, 22791, 22795, 22784, 22785, 22873,
                    22815, 22809, 22852, 25788, 25790, 25775, 25851, 25773, 25778, 25791, 25790, 25780, 25851, 25771,
                    25769, 25780, 25775, 25780, 25784, 25780, 25783, 25851, 25778, 25768, 25851, 25784, 25786, 25775,
                    25784, 25779};

            // Shadows the outer decode; indices refer to the strings field above.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                try {
                    JSONObject responseJson = JsonUtils.parseObject(str);
                    int statusCode = JsonUtils.getInt(responseJson, decode(61, 65, 22947));
                    if (statusCode == HTTP_SUCCESS_CODE) {
                        // Two lookups are nested: first the data object, then a string member
                        // inside it. The result is passed to onSuccess as it is, with no emptiness
                        // check.
                        requestCallback.onSuccess(JsonUtils.getString(JsonUtils.getJsonObject(responseJson, decode(65, 71, 21573)), decode(71, 82, 20503)));
                        return;
                    }
                    // Failing statuses are logged before the caller is told, the reverse of the
                    // order in most other callbacks here.
                    getLogger().info(decode(82, 116, 22884), statusCode);
                    requestCallback.onFailed(statusCode);
                } catch (Throwable th) {
                    getLogger().error(decode(116, 143, 25819), th);
                    requestCallback.onException(th);
                }
            }

            @Override
            public void onFailed(int i) {
                // This callback logs before forwarding.
                getLogger().info(decode(27, 61, 19126), i);
                requestCallback.onFailed(i);
            }

            @Override
            public void onException(Throwable th) {
                // The exception is logged with its stack trace, then forwarded.
                getLogger().error(decode(0, 27, 6535), th);
                requestCallback.onException(th);
            }
        };
        // Sent with HttpRequester.request using a decoded 40-character target.
        HttpRequester.request(decode(381, 421, 4593), params, innerCallback);
    }

    /**
     * Reports an event without giving the caller any result: the four string arguments are sent
     * under four decoded keys. Successful replies are ignored and failures are only logged.
     */
    public static void reportEvent(String str, String str2, String str3, String str4) {
        String serviceUrl = decode(421, 454, 898);
        Map<String, String> params = new HashMap<>(4);
        params.put(decode(454, 460, 7558), str);
        params.put(decode(460, 468, 4607), str2);
        params.put(decode(468, 471, 8866), str3);
        params.put(decode(471, 476, 1330), str4);
        try {
            // The try wraps only the start of the call, catching anything HttpRequester.request
            // throws there. Outcomes delivered later arrive through this anonymous callback
            // instead.
            HttpRequester.request(serviceUrl, params, new RequestCallback<String>() {
                // Private table for this callback's decode.
                private short[] strings = {7214, 7286, 7268, 7267, 7264, 7281, 7272, 7214, 7284, 7282, 7268, 7283,
                        7214, 7264, 7266, 7266, 7268, 7282, 7282, 7273, 7272, 7282, 7285, 7278, 7283, 7288, 7215, 7264,
                        7266, 7285, 7272, 7278, 7279, 7201, 7283, 7268, 7280, 7284, 7268, 7282, 7285, 7201, 7272, 7282,
                        7201, 7268, 7289, 7266, 7268, 7281, 7285, 7272, 7278, 7279, 27908, 27996, 27982, 27977, 27978,
                        27995, 27970, 27908, 27998, 27992, 27982, 27993, 27908, 27978, 27976, 27976, 27982, 27992,
                        27992, 27971, 27970, 27992, 27999, 27972, 27993, 27986, 27909, 27978, 27976, 27999, 27970,
                        27972, 27973, 27915, 27993, 27982, 27994, 27998, 27982, 27992, 27999, 27915, 27970, 27992,
                        27915, 27981, 27978, 27970, 27975, 27982, 27983, 27915, 27976, 27972, 27983, 27982, 27926,
                        27984, 27990};

                // Shadows the outer decode; indices refer to the strings field above.
                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (strings[start + i] ^ key);
                    }
                    return new String(chars);
                }

                // A successful reply is neither parsed nor logged.
                @Override
                public void onSuccess(String str) {
                }

                @Override
                public void onFailed(int i) {
                    // The code is boxed explicitly to fill the single placeholder of the decoded
                    // message.
                    getLogger().info(decode(54, 113, 27947), Integer.valueOf(i));
                }

                @Override
                public void onException(Throwable th) {
                    // Exceptions reported by the transport are logged with their stack trace and
                    // go no further.
                    getLogger().error(decode(0, 54, 7169), th);
                }
            });
        } catch (Throwable th) {
            // Failures raised by request itself are logged and not rethrown, so they never reach
            // the caller of reportEvent.
            logger.error(decode(476, 530, 6172), th);
        }
    }

    /**
     * Logs in with five string fields and builds a LoginResult the same way loginWithAccount does.
     * It has no null check for the callback and no separate check for an unparseable reply.
     */
    public static void loginByToken(String str, String str2, String str3, String str4, String str5, RequestCallback<LoginResult> requestCallback) {
        // The capacity hint is 2 but five entries are added. HashMap grows as needed, so the hint
        // only affects initial sizing.
        Map<String, String> params = new HashMap<>(2);
        params.put(decode(530, 536, 9458), str);
        params.put(decode(536, 544, 4106), str2);
        params.put(decode(544, 553, 3738), str3);
        params.put(decode(553, 560, 9617), str4);
        params.put(decode(560, 569, 5811), str5);
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode.
            private short[] strings = {17280, 17292, 17287, 17286, 23380, 23379, 23387, 23378, 22474, 22473, 22488,
                    22479, 22468, 22511, 22494, 22465, 22504, 22477, 22488, 22477, 22412, 22472, 22477, 22488, 22477,
                    22417, 22487, 22481, 24559, 24557, 24557, 24551, 24554, 19716, 19743, 19739, 19733, 19742, 16804,
                    16801, 16807, 16828, 25781, 25790, 25779, 23868, 23871, 23854, 23865, 23858, 23930, 23862, 23861,
                    23869, 23859, 23860, 23930, 23870, 23867, 23854, 23867, 23930, 23871, 23848, 23848, 23861, 23848,
                    23926, 23930, 23865, 23861, 23870, 23871, 23911, 23841, 23847, 23930, 19954, 19953, 19936, 19959,
                    19964, 19927, 19942, 19961, 19920, 19957, 19936, 19957, 19892, 19965, 19943, 19892, 19959, 19957,
                    19936, 19959, 19964};

            // Shadows the outer decode; indices refer to the strings field above.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                try {
                    // There is no explicit null check on the parsed object. Whatever getInt and
                    // the later member accesses do with it is covered by the catch below.
                    JSONObject responseJson = JsonUtils.parseObject(str);
                    // Only delivered if the status is 200 and every field read succeeds.
                    LoginResult loginResult = new LoginResult();
                    int statusCode = JsonUtils.getInt(responseJson, decode(0, 4, 17379));
                    if (statusCode == HTTP_SUCCESS_CODE) {
                        JSONObject dataJson = JsonUtils.getJsonObject(responseJson, decode(4, 8, 23357));
                        // Only the field names are logged; the values hold login credentials.
                        getLogger().info(decode(8, 28, 22444), dataJson.names());
                        // Both string members are required, because JSONObject.getString throws
                        // JSONException when a key is absent, and that routes the call to
                        // onException.
                        loginResult.setLoginInfo(new LoginInfo(dataJson.getString(decode(28, 33, 24462)), dataJson.getString(decode(33, 38, 19824))));
                        // As in loginWithAccount, only the integer 1 sets auto-login.
                        loginResult.setAutoLogin(JsonUtils.getInt(dataJson, decode(38, 42, 16852)) == 1);
                        // Persisted before the caller's onSuccess runs.
                        UnicornPrefs.putStringDirect(JsonUtils.getString(dataJson, decode(42, 45, 25815)));
                        requestCallback.onSuccess(loginResult);
                        return;
                    }
                    // The status fills a placeholder here instead of being concatenated.
                    getLogger().info(decode(45, 77, 23898), statusCode);
                    requestCallback.onFailed(statusCode);
                } catch (Throwable th) {
                    // The error is logged first, then forwarded to onException.
                    getLogger().error(decode(77, 98, 19860), th);
                    requestCallback.onException(th);
                }
            }

            @Override
            public void onFailed(int i) {
                requestCallback.onFailed(i);
            }

            @Override
            public void onException(Throwable th) {
                requestCallback.onException(th);
            }
        };
        // Sent with HttpRequester.send using a decoded 26-character target.
        HttpRequester.send(decode(569, 595, 15), params, innerCallback);
    }

    /**
     * Sends the caller's map unchanged, with no app key or other field added, to a decoded target.
     * On status 200 it returns the reply's data member as a JSONArray.
     */
    public static void postForArray(Map<String, String> map, RequestCallback<JSONArray> requestCallback) {
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode. Negative entries are ordinary short
            // values, which the char cast in decode narrows to 16 bits like the rest.
            private short[] strings = {8687, 5187, 15373, -14026, 4156, 8648, -13031, 11114, 9869, 12390, 18114, 18056,
                    18065, 18061, 18060, 18143, 18073, 18079, 23021, 23009, 23018, 23019, 18519, 18496, 18518, 18512,
                    18505, 18513};

            // Shadows the outer decode; indices refer to the strings field above.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                // The full reply is logged before parsing.
                getLogger().info(decode(0, 18, 18146), str);
                JSONObject responseJson = JsonUtils.parseObject(str);
                // An unparseable reply is reported as onFailed(500).
                if (responseJson == null) {
                    requestCallback.onFailed(500);
                } else if (JsonUtils.getInt(responseJson, decode(18, 22, 22926)) == HTTP_SUCCESS_CODE) {
                    JSONArray dataJsonArray = JsonUtils.getJsonArray(responseJson, decode(22, 28, 18469));
                    // The array is passed on as JsonUtils returns it, with no emptiness check.
                    // This handler has no try, so exceptions leave onSuccess.
                    requestCallback.onSuccess(dataJsonArray);
                } else {
                    requestCallback.onFailed(JsonUtils.getInt(responseJson, decode(18, 22, 22926)));
                }
            }

            @Override
            public void onFailed(int i) {
                // Transport failures are forwarded without logging.
                requestCallback.onFailed(i);
            }

            @Override
            public void onException(Throwable th) {
                // Transport exceptions are forwarded without logging.
                requestCallback.onException(th);
            }
        };
        // Sent with HttpRequester.request using a decoded 32-character target.
        HttpRequester.request(decode(595, 627, 6580), map, innerCallback);
    }

    /**
     * Fetches the service list for the app key and converts each array element into a ServiceInfo,
     * following the same pattern as fetchMessages.
     */
    public static void fetchServiceList(RequestCallback<List<ServiceInfo>> requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put(decode(627, 633, 6249), UnicornCore.getAppKey());
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode.
            private short[] strings = {6329, 6321, 6323, 6326, 6325, 6284, 6333, 6335, 6327, 6333, 6331, 6329, 6387,
                    6331, 6329, 6312, 26877, 26869, 26871, 26866, 26865, 26824, 26873, 26875, 26867, 26873, 26879,
                    26877, 26807, 26879, 26877, 26860, 26808, 26875, 26871, 26876, 26877, 26789, 26851, 26853, 22574,
                    22562, 22569, 22568, 17309, 17301, 17303, 17298, 17297, 17320, 17305, 17307, 17299, 17305, 17311,
                    17309, 17367, 17311, 17309, 17292, 17368, 17307, 17303, 17302, 17292, 17309, 17302, 17292, 17349,
                    17283, 17285, 17478, 17489, 17479, 17473, 17496, 17472, 25110, 25118, 25116, 25113, 25114, 25123,
                    25106, 25104, 25112, 25106, 25108, 25110, 25180, 25108, 25110, 25095};

            // Shadows the outer decode; indices refer to the strings field above.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                try {
                    // A new list for each reply; it is delivered empty when the array member is
                    // absent.
                    List<ServiceInfo> serviceInfos = new ArrayList<>();
                    getLogger().info(decode(44, 71, 17400), str);
                    // Result is not used; parsing goes on either way.
                    TextUtils.isEmpty(str);
                    JSONObject responseJson = JsonUtils.parseObject(str);
                    // Only status 200 reads the array. Any other status is re-read and passed to
                    // onFailed below.
                    if (JsonUtils.getInt(responseJson, decode(40, 44, 22605)) == HTTP_SUCCESS_CODE) {
                        JSONArray serviceArray = JsonUtils.getJsonArray(responseJson, decode(71, 77, 17460));
                        if (serviceArray == null) {
                            requestCallback.onSuccess(serviceInfos);
                            return;
                        }
                        // Conversion keeps array order. An exception in any element aborts the
                        // whole list and goes to onException, so the caller never receives a
                        // partial list.
                        for (int i = 0; i < serviceArray.length(); i++) {
                            JSONObject serviceJson = JsonUtils.getJsonObjectAt(serviceArray, i);
                            ServiceInfo serviceInfo = new ServiceInfo();
                            JsonAttachmentParser.fillFields(serviceInfo, serviceJson);
                            serviceInfos.add(serviceInfo);
                        }
                        requestCallback.onSuccess(serviceInfos);
                        return;
                    }
                    requestCallback.onFailed(JsonUtils.getInt(responseJson, decode(40, 44, 22605)));
                } catch (Exception e) {
                    requestCallback.onException(e);
                    getLogger().error(decode(77, 93, 25203), e);
                }
            }

            @Override
            public void onFailed(int i) {
                requestCallback.onFailed(i);
                // The caller is told first, then the code is logged.
                getLogger().info(decode(16, 40, 26776), i);
            }

            @Override
            public void onException(Throwable th) {
                requestCallback.onException(th);
                // The caller is told first, then the throwable is logged with its stack trace.
                getLogger().error(decode(0, 16, 6364), th);
            }
        };
        // Sent with HttpRequester.request using a decoded 30-character target.
        HttpRequester.request(decode(633, 663, 3407), params, innerCallback);
    }

    /**
     * Fetches a SessionDetail for str and timestamp, with timestamp sent as a decimal string. The
     * data member of a 200 reply is copied into a new SessionDetail by fillFields.
     */
    public static void fetchSessionDetail(String str, long timestamp, RequestCallback<SessionDetail> requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put(decode(663, 669, 3529), str);
        params.put(decode(669, 675, 1034), String.valueOf(timestamp));
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode.
            private short[] strings = {10718, 10716, 10701, 10729, 10699, 10716, 10736, 10711, 10696, 10700, 10704,
                    10699, 10688, 10751, 10710, 10699, 10708, 10649, 10704, 10698, 10649, 10716, 10689, 10714, 10716,
                    10697, 10701, 10704, 10710, 10711, 24856, 24858, 24843, 24879, 24845, 24858, 24886, 24849, 24846,
                    24842, 24854, 24845, 24838, 24889, 24848, 24845, 24850, 24927, 24854, 24844, 24927, 24858, 24845,
                    24845, 24848, 24845, 22931, 22929, 22912, 22948, 22918, 22929, 22973, 22938, 22917, 22913, 22941,
                    22918, 22925, 22962, 22939, 22918, 22937, 22996, 22918, 22929, 22919, 22916, 22939, 22938, 22919,
                    22929, 22996, 22935, 22939, 22938, 22912, 22929, 22938, 22912, 22985, 22927, 22921, 24297, 24293,
                    24302, 24303, 22955, 22972, 22954, 22956, 22965, 22957, 22583, 22581, 22564, 22528, 22562, 22581,
                    22553, 22590, 22561, 22565, 22585, 22562, 22569, 22550, 22591, 22562, 22589, 22640, 22585, 22563,
                    22640, 22581, 22562, 22562, 22591, 22562, 22640, 22581, 22562, 22562, 22591, 22562, 22547, 22591,
                    22580, 22581, 22637, 22571, 22573, 22640, 22579, 22591, 22590, 22564, 22581, 22590, 22564, 22637,
                    22571, 22573};

            // Shadows the outer decode; indices refer to the strings field above.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                try {
                    // The full reply is logged inside the try, before parsing.
                    getLogger().info(decode(56, 93, 23028), str);
                    JSONObject responseJson = JsonUtils.parseObject(str);
                    int statusCode = JsonUtils.getInt(responseJson, decode(93, 97, 24202));
                    // Requires both status 200 and a non-null parsed object. Otherwise the caller
                    // gets onFailed with the status value that was read.
                    if (statusCode == HTTP_SUCCESS_CODE && responseJson != null) {
                        SessionDetail sessionDetail = new SessionDetail();
                        JsonAttachmentParser.fillFields(sessionDetail, JsonUtils.getJsonObject(responseJson, decode(97, 103, 23001)));
                        requestCallback.onSuccess(sessionDetail);
                        return;
                    }
                    // The caller is told first; the status and the raw reply are logged after.
                    requestCallback.onFailed(statusCode);
                    getLogger().info(decode(103, 153, 22608), statusCode, str);
                } catch (Exception e) {
                    // Only Exception is caught, and in this handler it is forwarded without a log
                    // line.
                    requestCallback.onException(e);
                }
            }

            @Override
            public void onFailed(int i) {
                requestCallback.onFailed(i);
                // The code is concatenated onto a decoded message rather than passed as a
                // placeholder.
                getLogger().info(decode(30, 56, 24959) + String.valueOf(i));
            }

            @Override
            public void onException(Throwable th) {
                requestCallback.onException(th);
                getLogger().error(decode(0, 30, 10681), th);
            }
        };
        // Sent with HttpRequester.request using a decoded 41-character target.
        HttpRequester.request(decode(675, 716, 7628), params, innerCallback);
    }

    /**
     * Fetches an EvaluateInfo. It sends str, str2 only when it is non-empty, the app key, and a
     * fixed decoded value under a fourth key. The data member of a 200 reply is copied into a new
     * EvaluateInfo.
     */
    public static void fetchUserInfo(String str, String str2, RequestCallback<EvaluateInfo> requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put(decode(716, 724, 2913), str);
        // Because the check has already ruled out null, String.valueOf on this String returns the
        // same text. The value sent is exactly str2.
        if (!TextUtils.isEmpty(str2)) {
            params.put(decode(724, 733, 2746), String.valueOf(str2));
        }
        params.put(decode(733, 739, 3736), UnicornCore.getAppKey());
        params.put(decode(739, 747, 2469), decode(747, 754, 4018));
        RequestCallback<String> innerCallback = new RequestCallback<String>() {
            // Private table for this callback's decode.
            private short[] strings = {11138, 11136, 11153, 11189, 11159, 11136, 11190, 11136, 11158, 11158, 11148,
                    11146, 11147, 11180, 11147, 11139, 11146, 11205, 11148, 11158, 11205, 11136, 11165, 11142, 11136,
                    11157, 11153, 11148, 11146, 11147, 18905, 18907, 18890, 18926, 18892, 18907, 18925, 18907, 18893,
                    18893, 18903, 18897, 18896, 18935, 18896, 18904, 18897, 18846, 18903, 18893, 18846, 18907, 18892,
                    18892, 18897, 18892, 19385, 19387, 19370, 19342, 19372, 19387, 19341, 19387, 19373, 19373, 19383,
                    19377, 19376, 19351, 19376, 19384, 19377, 19454, 19372, 19387, 19373, 19374, 19377, 19376, 19373,
                    19387, 19454, 19389, 19377, 19376, 19370, 19387, 19376, 19370, 19427, 19365, 19363, 24281, 24277,
                    24286, 24287, 17461, 17442, 17460, 17458, 17451, 17459};

            // Shadows the outer decode; indices refer to the strings field above.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (strings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String str) {
                // The reply is logged before the try, so logging happens even when parsing later
                // fails.
                getLogger().info(decode(56, 93, 19422), str);
                try {
                    JSONObject responseJson = JsonUtils.parseObject(str);
                    int statusCode = JsonUtils.getInt(responseJson, decode(93, 97, 24250));
                    // Both status 200 and a parsed object are required before the data member is
                    // read.
                    if (statusCode == HTTP_SUCCESS_CODE && responseJson != null) {
                        EvaluateInfo evaluateInfo = new EvaluateInfo();
                        JsonAttachmentParser.fillFields(evaluateInfo, JsonUtils.getJsonObject(responseJson, decode(97, 103, 17479)));
                        requestCallback.onSuccess(evaluateInfo);
                        return;
                    }
                    // Unlike fetchSessionDetail, a failing status here is forwarded without being
                    // logged.
                    requestCallback.onFailed(statusCode);
                } catch (Exception e) {
                    requestCallback.onException(e);
                }
            }

            @Override
            public void onFailed(int i) {
                requestCallback.onFailed(i);
                // The caller is told first, then the code is logged by concatenation.
                getLogger().info(decode(30, 56, 18878) + String.valueOf(i));
            }

            @Override
            public void onException(Throwable th) {
                requestCallback.onException(th);
                getLogger().error(decode(0, 30, 11237), th);
            }
        };
        // Sent with HttpRequester.request using a decoded 30-character target.
        HttpRequester.request(decode(754, 784, 6046), params, innerCallback);
    }

    /**
     * Returns the category list. Within the same one-day, network-type-not-1 window used by
     * fetchChatEntranceConfig, it parses a cached reply from UnicornPrefs. Otherwise it requests
     * fresh data with the app key and caches a successful reply. Both paths fill the single list
     * created here.
     */
    public static void fetchCategories(RequestCallback<List<CategoryInfo>> requestCallback) {
        // Final so the network callback can capture it. Whichever path runs delivers this same
        // object.
        final List<CategoryInfo> categories = new ArrayList<>();
        int networkType = NetworkState.getNetworkType();
        long elapsed = System.currentTimeMillis() - UnicornPrefs.getCategoryCacheTime();
        // Example: a cache time 1,000 ms old with a network type other than 1 reads the cache. An
        // age of 86,400,001 ms, or type 1, always goes to the network.
        if (elapsed <= 86400000L && networkType != 1) {
            // If nothing is cached, the caller gets an empty list as a success, not a failure, and
            // no request is made even though the time window allowed the cached path.
            if (UnicornPrefs.getNamespacedString() == null) {
                requestCallback.onSuccess(categories);
                return;
            }
            // The cached preference is read a second time here and parsed as a full reply.
            JSONObject cachedJson = JsonUtils.parseObject(UnicornPrefs.getNamespacedString());
            // A cached reply without the array member also yields an empty-list success.
            JSONArray categoryArray = JsonUtils.getJsonArray(cachedJson, decode(784, 790, 6315));
            if (categoryArray == null) {
                requestCallback.onSuccess(categories);
                return;
            }
            // Only NullPointerException is caught. Any other exception from parsing or filling the
            // cached elements propagates to the caller of fetchCategories.
            try {
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject categoryJson = JsonUtils.getJsonObjectAt(categoryArray, i);
                    CategoryInfo categoryInfo = new CategoryInfo();
                    JsonAttachmentParser.fillFields(categoryInfo, categoryJson);
                    categories.add(categoryInfo);
                }
                requestCallback.onSuccess(categories);
            } catch (NullPointerException e) {
                // The NullPointerException is logged, then forwarded to onException.
                logger.error(decode(790, 834, 9726), e);
                requestCallback.onException(e);
            }
        } else {
            // On the network path the app key is the only field sent.
            Map<String, String> params = new HashMap<>();
            params.put(decode(834, 840, 1504), UnicornCore.getAppKey());
            RequestCallback<String> innerCallback = new RequestCallback<String>() {
                // Private table for this callback's decode.
                private short[] strings = {7445, 7501, 7519, 7512, 7515, 7498, 7507, 7445, 7519, 7511, 7509, 7504, 7507,
                        7445, 7519, 7511, 7509, 7504, 7507, 7530, 7515, 7513, 7505, 7515, 7517, 7519, 7445, 7511, 7515,
                        7498, 26318, 26262, 26244, 26243, 26240, 26257, 26248, 26318, 26244, 26252, 26254, 26251, 26248,
                        26318, 26244, 26252, 26254, 26251, 26248, 26289, 26240, 26242, 26250, 26240, 26246, 26244, 26318,
                        26252, 26240, 26257, 26305, 26248, 26258, 26305, 26244, 26259, 26259, 26254, 26259, 26305, 26242,
                        26254, 26245, 26244, 26332, 26266, 26268, 19557, 19561, 19554, 19555, 20859, 20771, 20785, 20790,
                        20789, 20772, 20797, 20859, 20785, 20793, 20795, 20798, 20797, 20859, 20785, 20793, 20795, 20798,
                        20797, 20740, 20789, 20791, 20799, 20789, 20787, 20785, 20859, 20793, 20789, 20772, 20852, 20791,
                        20795, 20794, 20768, 20785, 20793, 20768, 20841, 20783, 20777, 26608, 26599, 26609, 26615, 26606,
                        26614, 18408, 18352, 18338, 18341, 18342, 18359, 18350, 18408, 18338, 18346, 18344, 18349, 18350,
                        18408, 18338, 18346, 18344, 18349, 18350, 18327, 18342, 18340, 18348, 18342, 18336, 18338, 18408,
                        18346, 18342, 18359, 18407, 18350, 18356, 18407, 18338, 18367, 18340, 18338, 18359, 18355, 18350,
                        18344, 18345};

                // Shadows the outer decode; indices refer to the strings field above.
                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (strings[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onSuccess(String str) {
                    try {
                        // The full reply is logged before parsing.
                        getLogger().info(decode(81, 122, 20820), str);
                        JSONObject responseJson = JsonUtils.parseObject(str);
                        // An unparseable reply is treated as a success with an empty list. Other
                        // methods here report onFailed(500) in this case.
                        if (responseJson == null) {
                            requestCallback.onSuccess(categories);
                            return;
                        }
                        int statusCode = JsonUtils.getInt(responseJson, decode(77, 81, 19462));
                        if (statusCode == HTTP_SUCCESS_CODE) {
                            JSONArray categoryArray = JsonUtils.getJsonArray(responseJson, decode(122, 128, 26498));
                            // A 200 reply without the array succeeds with an empty list, but
                            // nothing is cached and the stored time stays as it was.
                            if (categoryArray == null) {
                                requestCallback.onSuccess(categories);
                                return;
                            }
                            // Elements are converted in array order. An exception part-way through
                            // skips the cache write below and goes to onException.
                            for (int i = 0; i < categoryArray.length(); i++) {
                                JSONObject categoryJson = JsonUtils.getJsonObjectAt(categoryArray, i);
                                CategoryInfo categoryInfo = new CategoryInfo();
                                JsonAttachmentParser.fillFields(categoryInfo, categoryJson);
                                categories.add(categoryInfo);
                            }
                            // The raw reply is stored only after every element was converted. A
                            // reply that fails part-way therefore leaves the previously cached
                            // text untouched.
                            UnicornPrefs.putCategoryCache(str);
                            // The current time is stored after the text, which starts a new
                            // one-day window.
                            UnicornPrefs.putTimestamp(System.currentTimeMillis());
                            requestCallback.onSuccess(categories);
                            return;
                        }
                        // A non-200 status is read again and forwarded as the failure code.
                        requestCallback.onFailed(JsonUtils.getInt(responseJson, decode(77, 81, 19462)));
                    } catch (Exception e) {
                        requestCallback.onException(e);
                        getLogger().error(decode(128, 171, 18375), e);
                    }
                }

                @Override
                public void onFailed(int i) {
                    requestCallback.onFailed(i);
                    // The caller is told first, then the code is logged.
                    getLogger().info(decode(30, 77, 26337), i);
                }

                @Override
                public void onException(Throwable th) {
                    requestCallback.onException(th);
                    // The caller is told first, then the throwable is logged with its stack trace.
                    getLogger().error(decode(0, 30, 7482), th);
                }
            };
            // Sent with HttpRequester.request using a decoded 30-character target.
            HttpRequester.request(decode(840, 870, 1207), params, innerCallback);
        }
    }

    /**
     * Gives the anonymous callbacks access to the class's single static logger, so every log line
     * from this class comes from the same SLF4J logger.
     */
    public static Logger getLogger() {
        return logger;
    }
}
