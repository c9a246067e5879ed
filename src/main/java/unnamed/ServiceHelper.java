/*
 * Wraps the Unicorn customer-service SDK. It builds the SDK options, opens the service screen for
 * a consult group, and pushes the signed-in user's profile as a JSON field list. The strings
 * passed to Router, the map keys and the JSON field keys are held as XOR-encoded short tables, and
 * each class's decodeString decodes them on demand. Link clicks from bot messages and from message
 * items take the same path: test the URL for a marker substring, append a suffix on a match, then
 * navigate through Router with the URL as an extra. The shared instance comes from the
 * holder-based singleton, and the permission processor keeps its own per-instance map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.utils.PermissionsManager;

/**
 * Most members are stateless. The only static state is the encoded table and the two texts decoded
 * from it when the class initialises.
 */
public class ServiceHelper {

    /**
     * Every call site reads its own slice with its own key, so the offsets and keys must match
     * this table exactly. Inserting or removing an entry shifts every later slice. The table is
     * declared above textFirst and textSecond because static initialisers run in textual order, so
     * decodeString must already see it filled.
     */
    private static short[] STRING_TABLE = {
            2246, 2247, 2276, 2252, 2266, 2266, 2248, 2254, 2252, 2272, 2269,
            2252, 2244, 2282, 2245, 2240, 2250, 2242, 2277, 2240, 2266, 2269,
            2252, 2247, 2252, 2267, 2185, 2268, 2267, 2245, 2196, 1619, 1609,
            1619, 1605, 1614, 1619, 1609, 1614, 1607, 1550, 1603, 1615, 1613,
            1551, 1601, 1616, 1616, 1549, 1616, 1621, 1602, 1612, 1609, 1603,
            1518, 7547, 7536, 7545, 7542, 7542, 7549, 7540, 7461, 7529, 7520,
            3292, 3204, 3222, 3217, 3292, 3230, 3218, 3226, 3229, 857, 862,
            832, 5806, 5817, 5821, 5808, 5763, 5810, 5821, 5809, 5817, 2453,
            2455, 2458, 2449, 2452, 2461, 2471, 2440, 2448, 2455, 2454, 2461,
            4678, 4686, 4674, 4682, 4687, 1096, 1119, 1096, 1117, 1096, 1115,
            8366, 8352, 8380, 4021, 4002, 4015, 4022, 4006, 8186, 8187, 8182,
            8182, 8183, 8188, 2894, 2889, 2883, 2882, 2911, 4016, 4029, 4030,
            4025, 4016, 4922, 4896, 4919, 4916, 7966, 7940, 7966, 7944, 7939,
            7966, 7940, 7939, 7946, 8003, 7950, 7938, 7936, 8002, 7948, 7965,
            7965, 8000, 7965, 7960, 7951, 7937, 7940, 7950, 2891, 2880, 2889,
            2886, 2886, 2893, 2884, 2837, 2905, 2896};

    /**
     * Consult group ids copied into ConsultSource.groupId: openServiceByGroup sends FIRST to
     * GROUP_ID_A and SECOND to GROUP_ID_B.
     */
    public static final int GROUP_ID_A = 484921890;
    public static final int GROUP_ID_B = 484923600;

    /**
     * Fallback group used for any other type, by openServiceDefault, and whenever
     * openServiceWithGroup cannot parse its id.
     */
    public static final int GROUP_ID_DEFAULT = 484654295;

    /**
     * The JVM initialises INSTANCE the first time SingletonHolder is touched, which makes creation
     * lazy and free of race conditions without any locking.
     */
    public static class SingletonHolder {
        public static final ServiceHelper INSTANCE = new ServiceHelper();

        public static ServiceHelper getInstance() {
            return INSTANCE;
        }
    }

    public static ServiceHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Decoded once during class initialisation from slices [138,162) and [162,172). Moving these
     * above STRING_TABLE would make decodeString read a null table.
     */
    public static String textFirst = decodeString(138, 162, 8045);
    public static String textSecond = decodeString(162, 172, 2856);

    /**
     * The null check guards only the marker test, so a null url skips the suffix and is still
     * handed to Router as null.
     */
    public static void openMessageLink(Context context, String url) {
        new StringBuilder().append(decodeString(0, 31, 2217)).append(url);
        String targetUrl = url;
        // On a match, slices [55,56) and [56,66) are appended. For example, a 40-character url
        // holding the marker leaves here 51 characters long.
        if (url != null && url.contains(decodeString(31, 55, 1568))) {
            targetUrl += decodeString(55, 56, 1480) + decodeString(56, 66, 7448);
        }
        // The route and the extra's key are decoded from slices [66,75) and [75,78). The extra
        // carries the possibly suffixed url.
        Router.getInstance()
                .build(decodeString(66, 75, 3315))
                .withString(decodeString(75, 78, 812), targetUrl)
                .navigation();
    }

    /**
     * Returns a fresh TitleBarConfig with no fields changed from its defaults.
     */
    public final TitleBarConfig createTitleBarConfig() {
        TitleBarConfig config = new TitleBarConfig();
        return config;
    }

    /**
     * Only hideKeyboardOnEnterConsult is set; all other UICustomization fields keep their
     * defaults. createOptions uses the result.
     */
    public final UICustomization createUiCustomization() {
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.hideKeyboardOnEnterConsult = true;

        return uiCustomization;
    }

    /**
     * Chooses one of three group ids and opens the service screen with the robot answering first.
     * A null orderType matches neither enum comparison and so gets GROUP_ID_DEFAULT.
     */
    public void openServiceByGroup(final Context context,
                                   ServiceGroupType orderType,
                                   final String customData,
                                   final String titleName) {
        // The int constants are widened to long and boxed because ConsultSource.groupId takes a
        // Long.
        Long group;
        if (orderType == ServiceGroupType.FIRST) {
            group = (long) GROUP_ID_A;
        } else if (orderType == ServiceGroupType.SECOND) {
            group = (long) GROUP_ID_B;
        } else {
            group = (long) GROUP_ID_DEFAULT;
        }

        // Only the middle constructor argument, customData, is supplied; the other two are null.
        ConsultSource source = new ConsultSource(null, customData, null);
        source.robotFirst = true;
        source.groupId = group;
        // titleName is passed as the screen title, and the source carries the robot flag and the
        // group.
        Unicorn.openServiceActivity(context, titleName, source);
    }

    /**
     * Gives the same result as openServiceByGroup with a type other than FIRST or SECOND.
     */
    public void openServiceDefault(final Context context,
                                   final String customData,
                                   final String titleName) {
        Long group = (long) GROUP_ID_DEFAULT;

        ConsultSource source = new ConsultSource(null, customData, null);
        source.robotFirst = true;
        source.groupId = group;
        Unicorn.openServiceActivity(context, titleName, source);
    }

    /**
     * The group comes from a decimal string, so "484921890" selects GROUP_ID_A's group.
     */
    public void openServiceWithGroup(final Context context,
                                     final String customData,
                                     final String titleName,
                                     final String groupId) {
        Long group = (long) GROUP_ID_DEFAULT;
        try {
            // Long.valueOf also throws NumberFormatException for null, for surrounding spaces and
            // for values beyond the long range, so each of these keeps GROUP_ID_DEFAULT.
            group = Long.valueOf(groupId);
        } catch (NumberFormatException e) {
            // An empty or non-numeric id from the page keeps the default group.
        }

        ConsultSource source = new ConsultSource(null, customData, null);
        source.robotFirst = true;
        source.groupId = group;
        Unicorn.openServiceActivity(context, titleName, source);
    }

    /**
     * Each call returns new options wired with the UI customization, the bot link handler, the
     * permission event factory and the message-item click handler.
     */
    public YSFOptions createOptions() {
        YSFOptions options = new YSFOptions();
        options.uiCustomization = createUiCustomization();
        options.onBotEventListener = new OnBotEventListener() {
            // This table belongs to the listener and is separate from the outer class's table, so
            // its slices use their own offsets and keys.
            private static short[] STRING_TABLE = {24603, 24602, 24630, 24603, 24576, 24625, 24578, 24593, 24602,
                    24576, 24632, 24605, 24583, 24576, 24593, 24602, 24593, 24582, 24660, 24583, 24649, 21695, 21669,
                    21695, 21673, 21666, 21695, 21669, 21666, 21675, 21730, 21679, 21667, 21665, 21731, 21677, 21692,
                    21692, 21729, 21692, 21689, 21678, 21664, 21669, 21679, 18976, 23318, 23325, 23316, 23323, 23323,
                    23312, 23321, 23368, 23300, 23309, 20844, 20788, 20774, 20769, 20844, 20782, 20770, 20778, 20781,
                    16592, 16599, 16585};

            // XOR-decodes the slice [start, end) of this listener's string table
            private static String decodeString(int start, int end, int key) {
                // The result has end - start characters, each being the table entry XOR key
                // narrowed to a char. For example, decodeString(45, 46, 18950) yields a single
                // character.
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++)
                    chars[i] = (char) (STRING_TABLE[(start + i)] ^ key);
                return new String(chars);
            }

            @Override
            public boolean onUrlClick(Context context, String url) {
                new StringBuilder().append(decodeString(0, 21, 24692)).append(url);

                // Navigation happens only when NullEmptyUtils.isNotEmpty accepts the url. Unlike
                // openMessageLink, an empty or null url goes nowhere.
                if (NullEmptyUtils.isNotEmpty(url)) {
                    String targetUrl = url;
                    // This is the same marker test and the same kind of suffix as in
                    // openMessageLink, decoded from slices [21,45), [45,46) and [46,56) of this
                    // listener's table.
                    if (url.contains(decodeString(21, 45, 21708))) {
                        targetUrl += decodeString(45, 46, 18950) + decodeString(46, 56, 23413);
                    }
                    Router.getInstance()
                            .build(decodeString(56, 65, 20803))
                            .withString(decodeString(65, 68, 16549), targetUrl)
                            .navigation();
                }

                // Returns true for every url, including those that caused no navigation.
                return true;
            }

        };
        options.sdkEvents = new SDKEvents();
        // Only event type 5 gets a processor; the factory returns null for every other type.
        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                // permission request event
                if (eventType == 5) {
                    // A new processor is built for each event, so its permission map is filled
                    // again on every request.
                    return new PermissionEventProcessor();
                }
                return null;
            }
        };
        // Message-item clicks reuse openMessageLink, so they share the marker and suffix rule with
        // bot links.
        options.onMessageItemClickListener = (context, url) -> {
            openMessageLink(context, url);
        };
        return options;
    }

    /**
     * Answers the SDK's permission-request events. It asks PermissionsManager according to the
     * scene type and reports the outcome through the event callback.
     */
    public class PermissionEventProcessor implements UnicornEventBase<RequestPermissionEventEntry> {
        /**
         * Some entries are negative. XOR followed by the char cast still yields valid 16-bit
         * characters.
         */
        private static short[] STRING_TABLE = {1155, 1164, 1158, 1168, 1165, 1163, 1158, 1228, 1170, 1159, 1168, 1167,
                1163, 1169, 1169, 1163, 1165, 1164, 1228, 1200, 1191, 1185, 1197, 1200, 1190, 1213, 1187, 1207, 1190,
                1195, 1197, -27498, 23419, -27906, 3913, 3910, 3916, 3930, 3911, 3905, 3916, 3846, 3928, 3917, 3930,
                3909, 3905, 3931, 3931, 3905, 3911, 3910, 3846, 3947, 3945, 3941, 3949, 3962, 3945, 29197, 25551, 9740,
                9731, 9737, 9759, 9730, 9732, 9737, 9795, 9757, 9736, 9759, 9728, 9732, 9758, 9758, 9732, 9730, 9731,
                9795, 9791, 9768, 9772, 9769, 9778, 9768, 9781, 9785, 9768, 9791, 9763, 9772, 9761, 9778, 9790, 9785,
                9762, 9791, 9772, 9770, 9768, 31398, 29014, 4671, 4656, 4666, 4652, 4657, 4663, 4666, 4720, 4654, 4667,
                4652, 4659, 4663, 4653, 4653, 4663, 4657, 4656, 4720, 4617, 4620, 4631, 4618, 4635, 4609, 4635, 4614,
                4618, 4635, 4620, 4624, 4639, 4626, 4609, 4621, 4618, 4625, 4620, 4639, 4633, 4635, 515, 524, 518, 528,
                525, 523, 518, 588, 530, 519, 528, 527, 523, 529, 529, 523, 525, 524, 588, 560, 551, 547, 550, 573,
                559, 551, 550, 555, 547, 573, 547, 567, 550, 555, 557, 22439, 21551, 16878, 27450, 16459, 8358, 8361,
                8355, 8373, 8360, 8366, 8355, 8425, 8375, 8354, 8373, 8362, 8366, 8372, 8372, 8366, 8360, 8361, 8425,
                8341, 8322, 8326, 8323, 8344, 8330, 8322, 8323, 8334, 8326, 8344, 8334, 8330, 8326, 8320, 8322, 8340,
                114, 125, 119, 97, 124, 122, 119, 61, 99, 118, 97, 126, 122, 96, 96, 122, 124, 125, 61, 65, 86, 82, 87,
                76, 94, 86, 87, 90, 82, 76, 69, 90, 87, 86, 92, 3094, 3097, 3091, 3077, 3096, 3102, 3091, 3161, 3079,
                3090, 3077, 3098, 3102, 3076, 3076, 3102, 3096, 3097, 3161, 3111, 3128, 3108, 3107, 3112, 3129, 3128,
                3107, 3134, 3121, 3134, 3124, 3126, 3107, 3134, 3128, 3129, 3108, -29521, 27472, 29882, 31734, -29979,
                13591};
        public Context appContext;
        /**
         * Maps permission names to short texts. Several names share one text, and
         * buildPermissionMessage removes the duplicates through a set.
         */
        public Map<String, String> permissionMessages = new HashMap<>();

        // XOR-decodes the slice [start, end) of this class's string table
        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++)
                chars[i] = (char) (STRING_TABLE[(start + i)] ^ key);
            return new String(chars);
        }

        /**
         * Makes eight put calls from consecutive slices of [0,297). One text is shared by two keys
         * and another by three.
         */
        public PermissionEventProcessor() {
            permissionMessages.put(decodeString(0, 31, 1250), decodeString(31, 34, 2608));
            permissionMessages.put(decodeString(34, 59, 3880), decodeString(59, 61, 1269));
            String sharedMessage = decodeString(101, 103, 8702);
            permissionMessages.put(decodeString(61, 101, 9837), sharedMessage);
            permissionMessages.put(decodeString(103, 144, 4702), sharedMessage);
            String otherSharedMessage = decodeString(179, 184, 3773);
            permissionMessages.put(decodeString(144, 179, 610), otherSharedMessage);
            permissionMessages.put(decodeString(184, 220, 8391), otherSharedMessage);
            permissionMessages.put(decodeString(220, 255, 19), otherSharedMessage);
            permissionMessages.put(decodeString(255, 292, 3191), decodeString(292, 297, 7349));
        }

        /**
         * Returns true for any non-null entry. A null or empty permission list is accepted because
         * buildPermissionMessage returns "" for it.
         */
        @Override
        public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
            buildPermissionMessage(requestPermissionEventEntry.getPermissionList());
            return true;
        }

        @Override
        public void onEvent(final RequestPermissionEventEntry entry, final Context context, final EventCallback<RequestPermissionEventEntry> callback) {
            // Any scene type other than 1, 4–8 returns without touching the callback, so the SDK
            // receives neither success nor interception.
            int i = entry.getScenesType();
            // The cast runs before the scene check, so a context that is not a FragmentActivity
            // throws ClassCastException even for unhandled scene types.
            PermissionsManager permissionsManager = new PermissionsManager((FragmentActivity) context);
            if (i == 1 || i == 7) {  // camera
                // Passes false as the flag, while the file branch passes true. In each branch,
                // denial and rationale both intercept the event, and only a grant passes the entry
                // on.
                permissionsManager.requestPermissionsWithFlag(false, context.getString(R.string.common_camera_permission_explain_title),
                        context.getString(R.string.common_qiyu_camera_permission_explain_content), new PermissionsManager.PermissionCallback() {
                            @Override
                            public void onDenied() {
                                // Denial stops the SDK's action instead of letting it continue
                                // without the permission.
                                callback.onInterceptEvent();
                            }

                            @Override
                            public void onRationale() {
                                callback.onInterceptEvent();
                            }

                            @Override
                            public void onGranted() {
                                callback.onProcessEventSuccess(entry);
                            }
                        });
            } else if (i == 4 || i == 5 || i == 6) {  // reading files
                // The title and content strings for files differ from the camera ones, and the
                // flag here is true.
                permissionsManager.requestPermissionsWithFlag(true, context.getString(R.string.common_camera_permission_explain_title2),
                        context.getString(R.string.common_qiyu_reed_permission_explain_content), new PermissionsManager.PermissionCallback() {
                            @Override
                            public void onDenied() {
                                callback.onInterceptEvent();
                            }

                            @Override
                            public void onRationale() {
                                callback.onInterceptEvent();
                            }

                            @Override
                            public void onGranted() {
                                callback.onProcessEventSuccess(entry);
                            }
                        });
            } else if (i == 8) { // audio
                // The audio branch uses requestRetryPermission, which takes no flag, and the same
                // callback mapping.
                permissionsManager.requestRetryPermission(context.getString(R.string.common_qiyu_audio_permission_explain_title),
                        context.getString(R.string.common_qiyu_audio_permission_explain_content), new PermissionsManager.PermissionCallback() {
                            @Override
                            public void onDenied() {
                                callback.onInterceptEvent();
                            }

                            @Override
                            public void onRationale() {
                                callback.onInterceptEvent();
                            }

                            @Override
                            public void onGranted() {
                                callback.onProcessEventSuccess(entry);
                            }
                        });
            }

        }

        /**
         * Example: for [p1, p2, p3], where p1 and p2 map to text X and p3 has no entry, the set is
         * {X} and the result is "X". Order follows HashSet iteration, not list order.
         */
        public final String buildPermissionMessage(List<String> permissionList) {
            if (permissionList == null || permissionList.size() == 0) {
                return "";
            }
            HashSet<String> permissionMessageSet = new HashSet<>();
            for (int i = 0; i < permissionList.size(); i++) {
                // Names with no entry, or with an empty text, are skipped, so duplicates and
                // unknown permissions add nothing.
                if (!TextUtils.isEmpty(permissionMessages.get(permissionList.get(i)))) {
                    permissionMessageSet.add(permissionMessages.get(permissionList.get(i)));
                }
            }

            if (permissionMessageSet.isEmpty()) {
                return "";
            }
            StringBuilder permissionMessageBuilder = new StringBuilder();
            for (String s : permissionMessageSet) {
                // The separator is the single character decoded from slice [297,298) and follows
                // every message.
                permissionMessageBuilder.append(s).append(decodeString(297, 298, 1302));
            }
            // Removing the trailing separator means n messages give n-1 separators.
            if (permissionMessageBuilder.length() > 0) {
                permissionMessageBuilder.deleteCharAt(permissionMessageBuilder.length() - 1);
            }
            return permissionMessageBuilder.toString();
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(PersonalInfoEntity personalInfo) {
        // Mail is always sent as an empty string. A null personalInfo throws before anything
        // reaches the SDK.
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = personalInfo.getId();
        userInfo.data = buildUserFields(personalInfo.getNickName(),
                personalInfo.getPhone(),
                "",
                personalInfo.getAvatar())
                .toJsonString();
        // The field list is serialised with toJsonString before being handed to the SDK.
        Unicorn.setUserInfo(userInfo);
    }

    /**
     * Adds four fields in a fixed order: nickname, mobile, mail, avatar. None is hidden, and none
     * has an index, label or link.
     */
    public final JsonList buildUserFields(String nickname, String mobile, String mail, String avatar) {
        JsonList userFields = new JsonList();
        JsonMap fieldName = createUserField(decodeString(78, 87, 5852), nickname, false, -1, null, null);
        userFields.add(fieldName);
        JsonMap fieldMobile = createUserField(decodeString(87, 99, 2552), mobile, false, -1, null, null);
        userFields.add(fieldMobile);
        JsonMap fieldMail = createUserField(decodeString(99, 104, 4643), mail, false, -1, null, null);
        userFields.add(fieldMail);
        JsonMap fieldAvatar = createUserField(decodeString(104, 110, 1065), avatar, false, -1, null, null);
        userFields.add(fieldAvatar);

        return userFields;
    }

    /**
     * Key and value are always written; the other entries appear only when set. Example: (k, v,
     * false, -1, null, null) gives two entries, while index 0 adds a third because 0 passes the >=
     * 0 test.
     */
    public final JsonMap createUserField(String key, Object value, boolean hidden, int index, String label, String href) {
        JsonMap field = new JsonMap();
        field.put(decodeString(110, 113, 8389), key);
        field.put(decodeString(113, 118, 4035), value);
        if (hidden) {
            field.put(decodeString(118, 124, 8082), Boolean.TRUE);
        }
        if (index >= 0) {
            field.put(decodeString(124, 129, 2855), Integer.valueOf(index));
        }
        if (!TextUtils.isEmpty(label)) {
            field.put(decodeString(129, 134, 4060), label);
        }
        if (!TextUtils.isEmpty(href)) {
            field.put(decodeString(134, 138, 4946), href);
        }

        return field;
    }

    // XOR-decodes the slice [start, end) of the string table
    private static String decodeString(int start, int end, int key) {
        // An end below start makes the array size negative and throws. For example,
        // decodeString(55, 56, 1480) returns one character built from entry 55.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
            chars[i] = (char) (STRING_TABLE[(start + i)] ^ key);
        return new String(chars);
    }
}
