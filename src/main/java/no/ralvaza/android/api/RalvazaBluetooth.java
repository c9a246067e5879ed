/*
 * Wraps a CGM Bluetooth manager behind one shared instance that handles scanning, connecting,
 * disconnecting and commands sent to a single device. Each device command takes the same path: the
 * BluetoothDevice is looked up in CgmBleManager.deviceMap to find its BleConnectionHelper, then in
 * the bleManagers map of that helper's service owner to find a CgmDeviceManager, which sends the
 * command. A device with no helper is logged through CgmBleManager.logBle and nothing is sent.
 * Calls share state through static fields (the manager, the listener and the singleton) and
 * through the manager's scanMode, autoStop and pendingScans, which tie the connect, scan and
 * disconnect methods together. Many methods do nothing or return a default until getInstance has
 * created the manager, and init starts and binds ProximityService using the manager's service
 * connection.
 */
package no.ralvaza.android.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.no.ralvaza.enanddecryption.CGMDataHandle130;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import no.ralvaza.android.bean.BLEInfo;
import no.ralvaza.android.bean.CharacticInfoBean;
import no.ralvaza.android.bean.ScanBean;
import no.ralvaza.android.callback.ConnectListener;
import no.ralvaza.android.service.ProximityService;

import app.cgm.CgmBleManager;
import app.cgm.CgmDataReceiver;
import app.cgm.CgmDeviceManager;

import unnamed.BleConnectionHelper;
import unnamed.BleEventMonitor;
import unnamed.GsonUtils;
import unnamed.StringBuilderFactory;

/**
 * Stateless apart from its static fields, so every instance shares the same manager and listener;
 * the constructor replaces the static manager each time it runs.
 */
public class RalvazaBluetooth {
    /**
     * Public, static and not final, so any caller can reassign these two status values; the class
     * reads neither of them.
     */
    public static int USER_CONNECT_STATUS_CONNECT = 2;
    public static int USER_CONNECT_STATUS_DISECONNECT = 1;
    /**
     * Character table that decodeString slices by index range, with a separate XOR key for each
     * range; every message, log tag and format pattern in the class is taken from it by range.
     */
    private static short[] encodedStrings = {32493, 32493, 32493, 32493, 32441, 32473, 32473, 32441, 32496, 32496, 32436, 32476,
            32476, 32430, 32505, 32505, 32430, 32487, 32487, 32430, 32455, 32455, 32455, 11075, 11095, 11061, 11049,
            11073, 11079, 11083, 11062, 3517, 24237, 24247, 24252, 24247, 24241, 24275, 24251, 24253, 24241, 24275,
            24255, 24275, 24232, 24268, 24272, 24270, 24272, 24266, 24272, 24270, 24275, 24268, 24270, 24268, 24266,
            24272, 24270, 24271, 24272, 24270, 24263, 24272, 24271, 24271, 24272, 24271, 24263, 24272, 24266, 24267,
            28717, 28723, 28726, 28726, 28794, 28734, 28735, 28716, 28723, 28729, 28735, 28702, 28723, 28713, 28729,
            28725, 28724, 28724, 28735, 28729, 28718, 26210, 26211, 26224, 26223, 26213, 26211, 26178, 26223, 26229,
            26213, 26217, 26216, 26216, 26211, 26213, 26226, 26150, 26210, 26211, 26224, 26223, 26213, 26211, 26150,
            26223, 26229, 26150, 26216, 26227, 26218, 26218, 31851, 31846, 31868, 31852, 31840, 31841, 31841, 31850,
            31852, 31867, 31850, 31851, 673, 645, 667, 646, 657, 666, 691, 647, 646, 666, 663, 668, 646, 667, 657, 659,
            646, 667, 669, 668, 722, 662, 663, 644, 667, 657, 663, 722, 667, 641, 722, 668, 647, 670, 670, 8603, 8608,
            8633, 8633, 8603, 8628, 8632, 8624, -25758, -25767, -25792, -25792, -25758, -25779, -25791, -25783, -19646,
            -19595, -19613, -19595, -19612, -19629, -19625, -19619, -19628, -19595, -19610, -19591, -19597, -19595,
            -19664, -19596, -19595, -19610, -19591, -19597, -19595, -19664, -19591, -19613, -19664, -19586, -19611,
            -19588, -19588, -29728, -29737, -29759, -29737, -29754, -29711, -29707, -29697, -29706, -29737, -29756,
            -29733, -29743, -29737, -29806, -29729, -29741, -29732, -29741, -29739, -29737, -29760, -29806, -29733,
            -29759, -29806, -29732, -29753, -29730, -29730, 4825, 4834, 4859, 4859, 4825, 4854, 4858, 4850, 1366, 1377,
            1399, 1377, 1392, 1351, 1347, 1353, 1344, 1377, 1394, 1389, 1383, 1377, 1362, 1333, 1333, 1332, 1316, 1376,
            1377, 1394, 1389, 1383, 1377, 1316, 1389, 1399, 1316, 1386, 1393, 1384, 1384, 3778, 3829, 3811, 3829, 3812,
            3795, 3799, 3805, 3796, 3829, 3814, 3833, 3827, 3829, 3782, 3745, 3745, 3744, 3760, 3837, 3825, 3838, 3825,
            3831, 3829, 3810, 3760, 3833, 3811, 3760, 3838, 3813, 3836, 3836, 30548, 30575, 30582, 30582, 30548, 30587,
            30583, 30591, 29212, 29243, 29216, 29247, 29196, 29192, 29186, 29195, 29226, 29241, 29222, 29228, 29226,
            29295, 29227, 29226, 29241, 29222, 29228, 29226, 29295, 29222, 29244, 29295, 29217, 29242, 29219, 29219,
            16553, 16526, 16533, 16522, 16569, 16573, 16567, 16574, 16543, 16524, 16531, 16537, 16543, 16602, 16535,
            16539, 16532, 16539, 16541, 16543, 16520, 16602, 16531, 16521, 16602, 16532, 16527, 16534, 16534, -17870,
            -17911, -17904, -17904, -17870, -17891, -17903, -17895, -20961, -20934, -20946, -20949, -20930, -20945,
            -20962, -20957, -20953, -20945, -20989, -20956, -20930, -20945, -20936, -20932, -20949, -20954, -20983,
            -20985, -20978, -20886, -20946, -20945, -20932, -20957, -20951, -20945, -20886, -20957, -20935, -20886,
            -20956, -20929, -20954, -20954, -21354, -21325, -21337, -21342, -21321, -21338, -21353, -21334, -21330,
            -21338, -21366, -21331, -21321, -21338, -21327, -21323, -21342, -21329, -21376, -21362, -21369, -21277,
            -21330, -21342, -21331, -21342, -21340, -21338, -21327, -21277, -21334, -21328, -21277, -21331, -21322,
            -21329, -21329, 1284, 1343, 1318, 1318, 1284, 1323, 1319, 1327, 5222, 5220, 5237, 5184, 5229, 5229, 5186,
            5225, 5216, 5235, 5216, 5218, 5237, 5224, 5218, 5198, 5223, 5189, 5220, 5239, 5224, 5218, 5220, 5153, 5221,
            5220, 5239, 5224, 5218, 5220, 5153, 5224, 5234, 5153, 5231, 5236, 5229, 5229, 7222, 7220, 7205, 7184, 7229,
            7229, 7186, 7225, 7216, 7203, 7216, 7218, 7205, 7224, 7218, 7198, 7223, 7189, 7220, 7207, 7224, 7218, 7220,
            7281, 7228, 7216, 7231, 7216, 7222, 7220, 7203, 7281, 7224, 7202, 7281, 7231, 7204, 7229, 7229, 21182,
            21125, 21148, 21148, 21182, 21137, 21149, 21141, 19359, 19348, 19353, 19359, 19351, 19391, 19387, 19377,
            19375, 19333, 19343, 19336, 19353, 19345, 19377, 19353, 19343, 19343, 19357, 19355, 19353, 19420, 19352,
            19353, 19338, 19349, 19359, 19353, 19420, 19349, 19343, 19420, 19346, 19337, 19344, 19344, 22453, 22462,
            22451, 22453, 22461, 22421, 22417, 22427, 22405, 22447, 22437, 22434, 22451, 22459, 22427, 22451, 22437,
            22437, 22455, 22449, 22451, 22518, 22459, 22455, 22456, 22455, 22449, 22451, 22436, 22518, 22463, 22437,
            22518, 22456, 22435, 22458, 22458, -14319, -14294, -14285, -14285, -14319, -14274, -14286, -14278, -13158,
            -13160, -13175, -13127, -13156, -13175, -13156, -13106, -13128, -13091, -13159, -13160, -13173, -13164,
            -13154, -13160, -13091, -13164, -13170, -13091, -13165, -13176, -13167, -13167, -3475, -3473, -3458, -3506,
            -3477, -3458, -3477, -3527, -3505, -3542, -3481, -3477, -3484, -3477, -3475, -3473, -3464, -3542, -3485,
            -3463, -3542, -3484, -3457, -3482, -3482, 9503, 9501, 9484, 9560, 9483, 9485, 9503, 9497, 9482, 9560, 9489,
            9494, 9500, 9501, 9472, 9538, 9560, 11528, 11571, 11562, 11562, 11528, 11559, 11563, 11555, 9678, 9676,
            9693, 9709, 9672, 9693, 9672, 9722, 9692, 9678, 9672, 9691, 9711, 9670, 9692, 9691, 9609, 9677, 9676, 9695,
            9664, 9674, 9676, 9690, 9609, 9664, 9690, 9609, 9671, 9692, 9669, 9669, 3653, 3655, 3670, 3686, 3651, 3670,
            3651, 3697, 3671, 3653, 3651, 3664, 3684, 3661, 3671, 3664, 3586, 3663, 3651, 3660, 3651, 3653, 3655, 3664,
            3586, 3659, 3665, 3586, 3660, 3671, 3662, 3662, 26927, 26920, 26927, 26930, 25444, 25470, 25461, 25470,
            25464, 25370, 25458, 25460, 25464, 25370, 25462, 25370, 25441, 25349, 25369, 25351, 25369, 25347, 25369,
            25351, 25370, 25349, 25351, 25349, 25347, 25369, 25351, 25350, 25369, 25351, 25358, 25369, 25350, 25350,
            25369, 25350, 25358, 25369, 25347, 25346, 27939, 27929, 27907, 27925, 27934, 27907, 27925, 27954, 27932,
            27909, 27925, 27908, 27935, 27935, 27908, 27928, 29905, 29919, 29910, 29875, 29925, 29942, 29921, 29920,
            29946, 29948, 29949, 29500, 29500, 27421, 27418, 27421, 27392, 27476, 27417, 27446, 27416, 27409, 27446,
            27416, 27393, 27409, 27392, 27419, 27419, 27392, 27420, 27424, 27419, 27419, 27416, 27476, 27421, 27399,
            27476, 27418, 27419, 27392, 27476, 27418, 27393, 27416, 27416, 25638, 25633, 25638, 25659, 25711, 25634,
            25613, 25635, 25642, 25613, 25635, 25658, 25642, 25659, 25632, 25632, 25659, 25639, 25627, 25632, 25632,
            25635, 25711, 25638, 25660, 25711, 25633, 25658, 25635, 25635, -28706, -28727, -28723, -28728, -28788,
            -30473, -30539, -30538, -30557, -30557, -30555, -30546, -13830, -13887, -13864, -13864, -13830, -13867,
            -13863, -13871, -14063, -14073, -14068, -14074, -14042, -14077, -14058, -14077, -14026, -14067, -14048,
            -14066, -14073, -14037, -14065, -14062, -14066, -14014, -14074, -14073, -14060, -14069, -14073, -14063,
            -14014, -14069, -14063, -14014, -14068, -14057, -14066, -14066, -12918, -12900, -12905, -12899, -12867,
            -12904, -12915, -12904, -12883, -12906, -12869, -12907, -12900, -12880, -12908, -12919, -12907, -12839,
            -12908, -12904, -12905, -12904, -12898, -12900, -12917, -12839, -12912, -12918, -12839, -12905, -12916,
            -12907, -12907, -32077, -32120, -32111, -32111, -32077, -32100, -32112, -32104, -26213, -26148, -26145,
            -26147, -26178, -26232, -26215, -26178, -26232, -26226, -26209, -26232, -26215, -26234, -26232, -26220,
            -26163, -26231, -26232, -26213, -26236, -26226, -26232, -26163, -26236, -26210, -26163, -26237, -26216,
            -26239, -26239, -27563, -27630, -27631, -27629, -27536, -27578, -27561, -27536, -27578, -27584, -27567,
            -27578, -27561, -27576, -27578, -27558, -27645, -27570, -27582, -27571, -27582, -27580, -27578, -27567,
            -27645, -27574, -27568, -27645, -27571, -27562, -27569, -27569, 24937, 24914, 24907, 24907, 24937, 24902,
            24906, 24898, 31017, 31086, 31085, 31087, 31000, 31027, 31024, 31018, 31020, 31034, 30987, 31024, 30989,
            31038, 31016, 31003, 31038, 31019, 31038, 30998, 30994, 30991, 30995, 31103, 31035, 31034, 31017, 31030,
            31036, 31034, 31103, 31030, 31020, 31103, 31025, 31018, 31027, 31027, 19354, 19421, 19422, 19420, 19371,
            19328, 19331, 19353, 19359, 19337, 19384, 19331, 19390, 19341, 19355, 19368, 19341, 19352, 19341, 19365,
            19361, 19388, 19360, 19404, 19329, 19341, 19330, 19341, 19339, 19337, 19358, 19404, 19333, 19359, 19404,
            19330, 19353, 19328, 19328, -6527, -6470, -6493, -6493, -6527, -6482, -6494, -6486, -13274, -13215, -13214,
            -13216, -13309, -13259, -13276, -13309, -13259, -13261, -13278, -13259, -13276, -13253, -13259, -13271,
            -13200, -13260, -13259, -13274, -13255, -13261, -13259, -13200, -13255, -13277, -13200, -13250, -13275,
            -13252, -13252, -13702, -13763, -13762, -13764, -13729, -13719, -13704, -13729, -13719, -13713, -13698,
            -13719, -13704, -13721, -13719, -13707, -13780, -13727, -13715, -13726, -13715, -13717, -13719, -13698,
            -13780, -13723, -13697, -13780, -13726, -13703, -13728, -13728, -11194, -11190, -11192, -11253, -11178,
            -11188, -11178, -11200, -11189, -11178, -11188, -11189, -11198, -11253, -11200, -11194, -11190, -10735,
            -10723, -10721, -10660, -10751, -10725, -10751, -10729, -10724, -10751, -10725, -10724, -10731, -10660,
            -10729, -10735, -10723, 27933, 27942, 27967, 27967, 27933, 27954, 27966, 27958, 21233, 21174, 21173, 21175,
            21204, 21218, 21235, 21204, 21218, 21220, 21237, 21218, 21235, 21228, 21218, 21246, 21159, 21219, 21218,
            21233, 21230, 21220, 21218, 21159, 21230, 21236, 21159, 21225, 21234, 21227, 21227, 24071, 24128, 24131,
            24129, 24098, 24084, 24069, 24098, 24084, 24082, 24067, 24084, 24069, 24090, 24084, 24072, 24145, 24092,
            24080, 24095, 24080, 24086, 24084, 24067, 24145, 24088, 24066, 24145, 24095, 24068, 24093, 24093, 12448,
            12443, 12418, 12418, 12448, 12431, 12419, 12427, 7091, 7094, 7040, 7057, 7089, 7053, 7063, 7040, 7062, 7053,
            7050, 7049, 7041, 7089, 7079, 7084, 7080, 7093, 7081, 7109, 7041, 7040, 7059, 7052, 7046, 7040, 7109, 7052,
            7062, 7109, 7051, 7056, 7049, 7049, 10222, 10219, 10205, 10188, 10220, 10192, 10186, 10205, 10187, 10192,
            10199, 10196, 10204, 10220, 10234, 10225, 10229, 10216, 10228, 10136, 10197, 10201, 10198, 10201, 10207,
            10205, 10186, 10136, 10193, 10187, 10136, 10198, 10189, 10196, 10196, 26334, 26340, 26366, 26344, 26339,
            26366, 26344, 26319, 26337, 26360, 26344, 26361, 26338, 26338, 26361, 26341};

    /**
     * Static and set only by the constructor, so it is null until getInstance or the constructor
     * has run; most public methods check it before doing anything.
     */
    private static CgmBleManager mBleBluetoothTool;
    private static RalvazaBluetooth mInstance;
    /**
     * Receives the JSON log lines built by showLog; it is static, so setting it from one instance
     * affects them all.
     */
    private static ConnectListener sibListener;
    /**
     * Computed once when the class loads, from its own range of the table.
     */
    private static String TAG = decodeString(1410, 1426, 26253);
    private Context context;

    /**
     * Decodes the characters in [start, end) of the encoded table with the given XOR key.
     */
    private static String decodeString(int start, int end, int key) {
        // The range length sets the array size, so end below start throws
        // NegativeArraySizeException, and an end past the table length throws
        // ArrayIndexOutOfBoundsException inside the loop.
        char[] cArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is XORed with the key and narrowed to a char, so one key decodes the
            // whole range.
            cArr[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(cArr);
    }

    public RalvazaBluetooth(Context context) {
        // The caller's context is kept as given; getInstance passes the application context, so
        // the singleton does not keep an Activity alive.
        this.context = context;
        // Overwrites the static manager shared by every instance and static method.
        mBleBluetoothTool = CgmBleManager.getInstance(context);
    }

    /**
     * Lazily creates the single instance on the first call; later calls return it and ignore their
     * context argument.
     */
    public static RalvazaBluetooth getInstance(Context context) {
        if (mInstance == null) {
            // Uses the application context because the instance is held in a static field for the
            // life of the process.
            mInstance = new RalvazaBluetooth(context.getApplicationContext());
        }
        return mInstance;
    }

    public static String getProductLine() {
        // Returns the empty string until a manager exists; after that it joins two decoded ranges,
        // each with its own key.
        return mBleBluetoothTool != null ? decodeString(23, 31, 11012) + decodeString(31, 32, 3462) : "";
    }

    private static String getCurrentTime() {
        // A new SimpleDateFormat is built on every call because that class is not thread-safe, so
        // one instance must not be shared across threads.
        return new SimpleDateFormat(decodeString(0, 23, 32404)).format(new Date(System.currentTimeMillis()));
    }

    /**
     * Log lines go only to sibListener as JSON. sibListener is set by setOnSibListener and is
     * cleared by removeSibListener.
     */
    private static void showLog(String description, int type, String message, int status) {
        // Packs the log fields into a BLEInfo and sends them on as one Gson JSON string.
        BLEInfo bLEInfo = BLEInfo.copyInstance();
        bLEInfo.setTime(getCurrentTime());
        bLEInfo.setDevices(description);
        bLEInfo.setInfo(message);
        bLEInfo.setPriority(type);
        bLEInfo.setStatus(status);
        String json = GsonUtils.toJson(bLEInfo);
        // The JSON is built even when no listener is registered; it is passed on only while
        // sibListener is non-null.
        if (sibListener != null) {
            sibListener.onConnectLog(json);
        }
    }

    /**
     * Always returns the constant 1.
     */
    public static int getDefaultNum() {
        return 1;
    }

    private String getSDKVersionMessageImpl() {
        // The SDK version text comes from a fixed table range rather than from build metadata.
        return decodeString(32, 72, 24318);
    }

    public String getSDKVersionMessage() {
        return getSDKVersionMessageImpl();
    }

    /**
     * Returns 0 once a scan toward macAddres has started, 13 if a device is already managed or
     * pending, 14 while a general scan is running, and otherwise the nonzero result of
     * checkBleEnvironment.
     */
    public int BleBluthtoothConnectStart(String macAddres, int connectType, int connectTime) {
        // Counts managed devices plus pending scan targets; for example, one managed device and no
        // pending scans gives 1, so the next check returns 13 and only one device is handled at a
        // time.
        int connectedDevices = 0 + (getManagedDevices() != null ? getManagedDevices().size() : 0) + (mBleBluetoothTool.pendingScans != null ? mBleBluetoothTool.pendingScans.size() : 0);
        if (connectedDevices >= 1) {
            return 13;
        }
        // scanMode 1 is set by startScanProgramAction, so a targeted connect cannot start during a
        // general scan.
        if (mBleBluetoothTool.scanMode == 1) {
            return 14;
        }
        // A nonzero result from the environment check is passed straight back to the caller as the
        // return value.
        int precheck = mBleBluetoothTool.checkBleEnvironment();
        if (precheck == 0) {
            // Marks the manager as running a targeted scan, which makes startScanProgramAction
            // return 14 until scanMode changes.
            mBleBluetoothTool.scanMode = 2;
            // The pending entry is keyed by lastFourChars of macAddres. The disconnect path
            // removes entries by lastFourChars of its argument, so both sides must use the same
            // key form.
            mBleBluetoothTool.pendingScans.put(mBleBluetoothTool.lastFourChars(macAddres), new ScanBean(macAddres, 0, connectTime));
            // The pending entry is stored before the scan starts, so the scan's results can
            // already find it.
            mBleBluetoothTool.startScan(macAddres, connectTime);
            return 0;
        }
        return precheck;
    }

    /**
     * Disconnects by device if one is given, otherwise by matching names, then drops the pending
     * scan entry for macAddres; every path returns 0.
     */
    public int BleBluthtoothDisConnect(BluetoothDevice bleDevice, String macAddres) {
        // With no manager there is nothing to disconnect and nothing is logged.
        if (mBleBluetoothTool == null) {
            return 0;
        }
        String disconnectMo = decodeString(72, 93, 28762);
        // The log line names the device when it is known and otherwise the address string the
        // caller passed.
        if (bleDevice == null) {
            CgmBleManager.logBle(macAddres, 6, disconnectMo, 15);
        } else {
            CgmBleManager.logBle(bleDevice.getName(), 6, disconnectMo, 15);
        }
        if (bleDevice != null) {
            // A device that is not in deviceMap was never connected through a helper, so the miss
            // is logged instead.
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                bh.disconnect(bleDevice, bleDevice.getName());
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(93, 124, 26118), 16);
            }
        } else {
            // With no device object, every helper in deviceMap is checked, and each one whose
            // device name matches is disconnected, so more than one helper can be disconnected in
            // a single call.
            for (Map.Entry<BluetoothDevice, BleConnectionHelper> entry : CgmBleManager.deviceMap.entrySet()) {
                BluetoothDevice bluetoothDevice = entry.getKey();
                if (bluetoothDevice != null) {
                    String name = bluetoothDevice.getName();
                    if (!TextUtils.isEmpty(name)) {
                        String handleName = mBleBluetoothTool.lastFourChars(name);
                        // The value lastFourChars returns for the device name must equal macAddres
                        // exactly as passed, and empty values never match.
                        if (!TextUtils.isEmpty(handleName) && !TextUtils.isEmpty(macAddres) && handleName.equals(macAddres)) {
                            BleConnectionHelper helper = entry.getValue();
                            helper.disconnect(bluetoothDevice, bluetoothDevice.getName());
                        }
                    }
                }
            }
        }
        // The pending entry is removed whether or not a device disconnect happened above, so a
        // connect that has not finished scanning can also be cancelled.
        if (!TextUtils.isEmpty(macAddres)) {
            String handleName2 = mBleBluetoothTool.lastFourChars(macAddres);
            // Listeners are told about the cancellation only when an entry really existed, so a
            // repeated disconnect sends no second notice.
            if (mBleBluetoothTool.pendingScans.containsKey(handleName2)) {
                mBleBluetoothTool.notifyConnectionState(null, 6, handleName2, 0, decodeString(124, 136, 31759));
            }
            mBleBluetoothTool.pendingScans.remove(handleName2);
            boolean isListEmpty = mBleBluetoothTool.pendingScans.isEmpty();
            // The shared scan stops only when auto-stop is on and no other target is still
            // pending; a general scan sets autoStop false, so it keeps running.
            if (mBleBluetoothTool.autoStop && isListEmpty) {
                mBleBluetoothTool.stopScan(mBleBluetoothTool.scanCallback);
                return 0;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Passes the device and timeout to the manager with state code 1; with no manager the call
     * does nothing.
     */
    public void startConnectDevice(BluetoothDevice device, int connectTime) {
        if (mBleBluetoothTool != null) {
            mBleBluetoothTool.updateDeviceState(device, 1, connectTime);
        }
    }

    /**
     * Returns 5 when the general scan starts, 14 if any scan mode is already set, the environment
     * check's error code if it fails, and 0 when no manager exists.
     */
    public int startScanProgramAction() {
        int isReverseIt = 0;
        if (mBleBluetoothTool != null) {
            int precheck = mBleBluetoothTool.checkBleEnvironment();
            if (precheck == 0) {
                // Any nonzero scanMode, whether 1 for a general scan or 2 for a targeted connect,
                // blocks a new general scan.
                if (mBleBluetoothTool.scanMode != 0) {
                    return 14;
                }
                mBleBluetoothTool.scanMode = 1;
                // An empty target and a timeout of 1 are what start the scan without a device
                // target.
                mBleBluetoothTool.startScan("", 1);
                // Cleared after startScan returns, so that removing pending entries in
                // BleBluthtoothDisConnect does not stop this scan.
                mBleBluetoothTool.autoStop = false;
                isReverseIt = 5;
            } else {
                isReverseIt = precheck;
            }
        }
        return isReverseIt;
    }

    /**
     * Sets autoStop back on, stops the scan and drops every pending connect target; scanMode is
     * left unchanged here.
     */
    public void shutdownScanProgramAction() {
        if (mBleBluetoothTool != null) {
            mBleBluetoothTool.autoStop = true;
            mBleBluetoothTool.stopScan(mBleBluetoothTool.scanCallback);
            // Clearing the pending entries frees the slot that BleBluthtoothConnectStart counts,
            // so a new connect can start.
            mBleBluetoothTool.pendingScans.clear();
        }
    }

    /**
     * Returns an empty list when there is no manager; otherwise it returns the manager's own
     * result as is.
     */
    public List<BluetoothDevice> getConnectedDevices() {
        List<BluetoothDevice> connectedDeviceList = new ArrayList<>();
        if (mBleBluetoothTool != null) {
            connectedDeviceList = mBleBluetoothTool.getConnectedDevices();
        }
        return connectedDeviceList;
    }

    @SuppressLint({"MissingPermission"})
    public boolean getDeviceStatus(BluetoothDevice bleDevice, String macAddres) {
        // With a device object, status is plain list membership; with only an address string, it
        // is a match on the last four characters of the address and of each connected device's
        // name.
        boolean deviceConnectionStatus = false;
        List<BluetoothDevice> connectedDeviceList = new ArrayList<>();
        if (mBleBluetoothTool != null) {
            connectedDeviceList = mBleBluetoothTool.getConnectedDevices();
        }
        if (bleDevice != null) {
            if (connectedDeviceList != null) {
                deviceConnectionStatus = connectedDeviceList.contains(bleDevice);
            }
        } else if (!TextUtils.isEmpty(macAddres) && connectedDeviceList != null && connectedDeviceList.size() > 0) {
            // For example, an address "X1234" gives "1234", and a connected device named "CGM1234"
            // also gives "1234", so the loop stops with a match.
            String handleMacAddr = getLast4BitString(macAddres);
            boolean gotDeviceStatus = false;
            Iterator<BluetoothDevice> it = connectedDeviceList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String handleConnectDeviceMac = getLast4BitString(it.next().getName());
                // Both keys must be non-empty, so a name shorter than four characters never
                // matches.
                if (!TextUtils.isEmpty(handleMacAddr) && !TextUtils.isEmpty(handleConnectDeviceMac) && handleMacAddr.equals(handleConnectDeviceMac)) {
                    gotDeviceStatus = true;
                    break;
                }
            }
            // Stays false when no name matched or the list was empty.
            deviceConnectionStatus = gotDeviceStatus;
        }
        return deviceConnectionStatus;
    }

    /**
     * Returns the last four characters, or "" for null, empty or shorter input; for example
     * "AB12CD" becomes "12CD".
     */
    private String getLast4BitString(String macAddr) {
        if (TextUtils.isEmpty(macAddr) || macAddr.length() < 4) {
            return "";
        }
        return macAddr.substring(macAddr.length() - 4);
    }

    /**
     * Returns an empty list until both the manager and its service exist.
     */
    public List<BluetoothDevice> getManagedDevices() {
        List<BluetoothDevice> boundDeviceList = new ArrayList<>();
        if (mBleBluetoothTool != null) {
            boundDeviceList = new ArrayList<>();
            if (mBleBluetoothTool.service != null) {
                // unmodifiableList is a read-only view, so the result follows later changes to
                // managedDevices, but callers cannot add or remove entries through it.
                boundDeviceList = Collections.unmodifiableList(mBleBluetoothTool.service.owner.managedDevices);
            }
        }
        return boundDeviceList;
    }

    /**
     * Starts and binds the proximity service, creates an event monitor for the manager, links the
     * data receiver to the manager, and reports the outcome to sibListener; call setOnSibListener
     * first to receive those reports.
     */
    public void init() {
        String logTag = decodeString(779, 783, 26982);
        if (mBleBluetoothTool != null) {
            Intent intent = new Intent(CgmBleManager.appContext, ProximityService.class);
            // From API level 26 a background app must use startForegroundService, and the started
            // service must then call startForeground quickly or the platform stops it.
            if (Build.VERSION.SDK_INT >= 26) {
                CgmBleManager.appContext.startForegroundService(intent);
            } else {
                CgmBleManager.appContext.startService(intent);
            }
            // Flags 0 means no auto-create, so the bind relies on the start call above having
            // created the service; the manager's serviceConnection receives the binding.
            CgmBleManager.appContext.bindService(intent, mBleBluetoothTool.serviceConnection, 0);
            // The monitor is built only for its effect on the manager, and no reference to it is
            // kept here.
            new BleEventMonitor(mBleBluetoothTool);
            // The version line is logged only when a manager listener is set; the version text is
            // put into an app string resource through getString's format arguments.
            if (CgmBleManager.listener != null) {
                Context appContext = CgmBleManager.appContext;
                Object[] formatArgs = new Object[1];
                String versionInfo = decodeString(783, 823, 25399);
                formatArgs[0] = versionInfo;
                String message = appContext.getString(2131886127, formatArgs);
                CgmBleManager.logBle(decodeString(823, 839, 28016), 4, message, 1);
                CgmBleManager.logJson("", decodeString(839, 850, 29843) + decodeString(850, 852, 29446) + versionInfo, 3);
            }
            // Makes the manager the callback of the data receiver singleton, so incoming data
            // reaches the same manager the scan methods use.
            CgmDataReceiver.getInstance(CgmBleManager.appContext.getApplicationContext()).callback = mBleBluetoothTool;
            showLog(logTag, 6, decodeString(852, 886, 27508), 16);
        } else {
            // Without a manager nothing is started, and only the failure line reaches sibListener.
            showLog(logTag, 6, decodeString(886, 916, 25679), 16);
        }
    }

    /**
     * Ignores the device, cid and context; it passes the key bytes, their length and a fixed
     * package-name byte string to the native handler, and returns its result, or 0 when no manager
     * exists.
     */
    public int v120RegisterKey(BluetoothDevice bleDevice, String appkey, int cid, Context context) {
        if (mBleBluetoothTool != null) {
            String packageName = decodeString(1228, 1245, -11227);
            // appkey must be non-null, since getBytes is called on it; the bytes use the platform
            // default charset.
            return CGMDataHandle130.v120RegisterKey(appkey.getBytes(), appkey.getBytes().length, packageName.getBytes());
        }
        return 0;
    }

    /**
     * Does the same as the device overload, with the fixed package name taken from its own table
     * range.
     */
    public int v120RegisterKey(String appkey, int cid, Context context) {
        if (mBleBluetoothTool != null) {
            String packageName = decodeString(1245, 1262, -10638);
            return CGMDataHandle130.v120RegisterKey(appkey.getBytes(), appkey.getBytes().length, packageName.getBytes());
        }
        return 0;
    }

    /**
     * Calls GlobalRegisterCustId only when the device has a helper with a service and a registered
     * device manager; otherwise it returns 0 and logs a miss only when the helper is absent.
     */
    public int v120GlobalRegisterId(BluetoothDevice bleDevice, int custerId, String number) {
        int registerResult = 0;
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                // The device manager is fetched only as a presence check and is not used; number
                // must be non-null for getBytes.
                if (bh.service != null && (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice) != null) {
                    registerResult = CGMDataHandle130.GlobalRegisterCustId(custerId, number.getBytes());
                }
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(1001, 1009, -32003), 6, decodeString(1009, 1040, -26131), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(1040, 1072, -27613), 16);
            }
        }
        return registerResult;
    }

    /**
     * Returns the ID that GlobalFindID gives for the number's bytes, under the same helper,
     * service and manager checks as registration, or 0 when any of them is missing.
     */
    public int v120QueryCusterID(BluetoothDevice bleDevice, String number) {
        int custerId = 0;
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                if (bh.service != null && (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice) != null) {
                    custerId = CGMDataHandle130.GlobalFindID(number.getBytes());
                }
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(1157, 1165, -6449), 6, decodeString(1165, 1196, -13232), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(1196, 1228, -13812), 16);
            }
        }
        return custerId;
    }

    /**
     * Sends an authenticated reset through the device manager; unlike most methods here, it does
     * not check for a manager first.
     */
    public void ResetCGMDevice(BluetoothDevice bleDevice, int connectType, int connectTime) {
        BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
        if (bh != null) {
            if (bh.service != null) {
                // isReady is read from the helper at call time and passed along, so the command
                // sees that snapshot.
                boolean isReady = bh.isReady;
                CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                if (cgmManager != null) {
                    cgmManager.sendResetWithAuth(connectType, isReady, connectTime);
                }
            }
        } else if (bleDevice == null) {
            CgmBleManager.logBle(decodeString(179, 187, -25812), 6, decodeString(187, 216, -19696), 16);
        } else {
            CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(216, 246, -29774), 16);
        }
    }

    /**
     * Sends the V110 form of the reset with the helper's ready flag, and does nothing when no
     * manager exists.
     */
    public void ResetCGMDeviceV110(BluetoothDevice bleDevice, int connectType) {
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                if (bh.service != null) {
                    boolean isReady = bh.isReady;
                    CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                    if (cgmManager != null) {
                        cgmManager.sendResetV110Command(connectType, isReady);
                    }
                }
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(246, 254, 4759), 6, decodeString(254, 287, 1284), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(287, 321, 3728), 16);
            }
        }
    }

    /**
     * Forwards the stop command with the connection type and timeout; a device with no helper is
     * logged, and no command is sent.
     */
    public void StopCGMDevice(BluetoothDevice bleDevice, int connectType, int connectTime) {
        BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
        if (bh != null) {
            if (bh.service != null) {
                CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                if (cgmManager != null) {
                    cgmManager.sendStopCommand(connectType, connectTime);
                }
            }
        } else if (bleDevice == null) {
            CgmBleManager.logBle(decodeString(321, 329, 30490), 6, decodeString(329, 357, 29263), 16);
        } else {
            CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(357, 386, 16634), 16);
        }
    }

    /**
     * Sends the new interval with the device to its device manager; no manager check is made
     * first.
     */
    public void UpdateTimeIntervalCMD(BluetoothDevice bleDevice, int isecTime) {
        BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
        if (bh != null) {
            if (bh.service != null) {
                CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                if (cgmManager != null) {
                    cgmManager.sendIsecUpdate(bleDevice, isecTime);
                }
            }
        } else if (bleDevice == null) {
            CgmBleManager.logBle(decodeString(386, 394, -17796), 6, decodeString(394, 430, -20918), 16);
        } else {
            CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(430, 467, -21309), 16);
        }
    }

    /**
     * Passes the low and high thresholds in that order, along with the ready flag, to the device
     * manager.
     */
    public void v120SetThresholdT(BluetoothDevice bleDevice, int connectType, int low0, int high1) {
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                if (bh.service != null) {
                    boolean isReady = bh.isReady;
                    CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                    if (cgmManager != null) {
                        cgmManager.sendThresholdCommand(connectType, isReady, low0, high1);
                    }
                }
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(1333, 1341, 12526), 6, decodeString(1341, 1375, 7141), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(1375, 1410, 10168), 16);
            }
        }
    }

    /**
     * Asks the device manager to switch authentication with a fixed argument of 0; when no helper
     * is found, the same message is logged for a null device and for an unknown one.
     */
    public void PSSwitchAuthenticationProgress(BluetoothDevice bleDevice) {
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                if (bh.service != null) {
                    boolean isReady = bh.isReady;
                    CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                    if (cgmManager != null) {
                        cgmManager.sendSwitchAuthentication(isReady, 0);
                    }
                }
            } else {
                String notFoundMessage = decodeString(136, 171, 754);
                if (bleDevice == null) {
                    CgmBleManager.logBle(decodeString(171, 179, 8661), 6, notFoundMessage, 16);
                } else {
                    CgmBleManager.logBle(bleDevice.getName(), 6, notFoundMessage, 16);
                }
            }
        }
    }

    /**
     * Sends the raw-data command only when the helper's version check against its descriptor UUID
     * passes.
     */
    public void v120GlouseToRawData(BluetoothDevice bleDevice, int connectType, int connectTime) {
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                // A failed version check returns quietly with no log, unlike a missing helper.
                if (bh.isVersionMatch(bh.descriptorUuid)) {
                    if (bh.service != null) {
                        boolean isReady = bh.isReady;
                        CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                        if (cgmManager != null) {
                            cgmManager.sendGlouseToRawCommand(connectType, isReady, connectTime);
                        }
                    }
                }
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(1072, 1080, 24871), 6, decodeString(1080, 1118, 31071), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(1118, 1157, 19436), 16);
            }
        }
    }

    /**
     * Returns what sendSecretKey returns, or 0 when there is no manager, helper, service or device
     * manager.
     */
    public int v120SetSecretkey(BluetoothDevice bleDevice, int connectType, int connectTime, String userPin) {
        int result = 0;
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                if (bh.service != null) {
                    boolean isReady = bh.isReady;
                    CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                    if (cgmManager != null) {
                        result = cgmManager.sendSecretKey(isReady, connectType, connectTime, userPin);
                    }
                }
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(1262, 1270, 27987), 6, decodeString(1270, 1301, 21127), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(1301, 1333, 24177), 16);
            }
        }
        return result;
    }

    /**
     * Passes rawData to the device manager as is; this class neither checks nor changes the bytes.
     */
    public void sendDataToBle(BluetoothDevice bleDevice, byte[] rawData) {
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                if (bh.service != null) {
                    CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                    if (cgmManager != null) {
                        cgmManager.sendRawPacket(rawData);
                    }
                }
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(928, 936, -13900), 6, decodeString(936, 968, -13982), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(968, 1001, -12807), 16);
            }
        }
    }

    /**
     * Connection type 5 returns at once, with no lookup and no log; any other type requests device
     * info from the device manager.
     */
    public void getCGMSystemInfo(BluetoothDevice bleDevice, int connectType) {
        if (connectType == 5) {
            return;
        }
        BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
        if (bh != null) {
            if (bh.service != null) {
                CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                if (cgmManager != null) {
                    cgmManager.sendDeviceInfoRequest(bleDevice, connectType);
                }
            }
        } else if (bleDevice == null) {
            CgmBleManager.logBle(decodeString(552, 560, 21232), 6, decodeString(560, 596, 19452), 16);
        } else {
            CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(596, 633, 22486), 16);
        }
    }

    /**
     * Returns the battery level the device manager has cached, without sending any request; it
     * returns 0 when the device is unknown or has no manager.
     */
    public int readLastCGMBattery(BluetoothDevice bleDevice) {
        int lastCgmBatteryValue = 0;
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                // The helper logs the read by device name; bleDevice is non-null here, because
                // deviceMap held an entry for it.
                bh.log(bleDevice.getName(), StringBuilderFactory.create(decodeString(916, 921, -28756)).append(bleDevice.getName()).append(decodeString(921, 928, -30505)).toString(), 12, 4);
                if (bh.service != null) {
                    CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                    if (cgmManager != null) {
                        lastCgmBatteryValue = cgmManager.batteryLevel;
                    }
                }
            }
        }
        return lastCgmBatteryValue;
    }

    /**
     * Registers one listener for both paths: the manager's static listener for logBle output and
     * sibListener for showLog JSON.
     */
    public void setOnSibListener(ConnectListener sibListener2) {
        CgmBleManager.listener = sibListener2;
        sibListener = sibListener2;
    }

    public void removeSibListener() {
        // Both the manager's listener and sibListener are cleared.
        CgmBleManager.listener = null;
        sibListener = null;
    }

    public void getData3E(BluetoothDevice bleDevice, int pwValue, int connectType, int connectTime, int interval) {
        // Locks the shared manager, so this method and getDataSugarFour never run at the same
        // time.
        synchronized (mBleBluetoothTool) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                // The characteristic info is fetched for its effect on the helper; the result is
                // not used.
                bh.getCharacticInfo();
                if (bh.service != null) {
                    // The helper's retryCount, timeout and rssi fields are overwritten with
                    // connectType, connectTime and interval before the activation request is sent.
                    bh.retryCount = connectType;
                    bh.timeout = connectTime;
                    bh.rssi = interval;
                    boolean isReady = bh.isReady;
                    CgmDeviceManager cgmManager = (CgmDeviceManager) bh.service.owner.bleManagers.get(bleDevice);
                    if (cgmManager != null) {
                        // Only the ready flag and interval reach the activation request; pwValue
                        // is not passed on.
                        cgmManager.sendActivationRequest(isReady, interval);
                    }
                }
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(633, 641, -14241), 6, decodeString(641, 665, -13059), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(665, 690, -3574), 16);
            }
        }
    }

    /**
     * Returns the helper's characteristic info, or null when there is no manager or the device has
     * no helper.
     */
    public CharacticInfoBean getAllCharacticOfDevice(BluetoothDevice bleDevice) {
        CharacticInfoBean characticInfoBean = null;
        if (mBleBluetoothTool != null) {
            BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
            if (bh != null) {
                characticInfoBean = bh.getCharacticInfo();
            } else if (bleDevice == null) {
                CgmBleManager.logBle(decodeString(467, 475, 1354), 6, decodeString(475, 513, 5121), 16);
            } else {
                CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(513, 552, 7249), 16);
            }
        }
        return characticInfoBean;
    }

    /**
     * Decrypts an 8-character sensitivity string, scales it to thousandths, and passes it with the
     * reading index and minutes to the device's helper.
     */
    public void getDataSugarFour(BluetoothDevice bleDevice, int ampsValue, int mins, String data, int realTime) {
        synchronized (mBleBluetoothTool) {
            // The watch index is stored before any validation, so it changes even when data is
            // rejected below.
            CgmBleManager.watchIndex = ampsValue;
            // Data that is null, empty or not exactly 8 characters long makes the method return
            // without logging.
            if (!TextUtils.isEmpty(data) && data.length() == 8) {
                if (bleDevice != null) {
                    CgmBleManager.logBle(bleDevice.getName(), 4, decodeString(690, 707, 9592) + ampsValue, 1);
                }
                float currentConverted = CGMDataHandle130.decryptSensitivity(data);
                // -1.0f from the first decryption means it failed, and the fraction decryption is
                // tried instead; if that also returns -1.0f, the value becomes -1000.
                if (currentConverted == -1.0f) {
                    currentConverted = CGMDataHandle130.decryptSensitivityFaction(data);
                }
                // The cast truncates toward zero; for example, 2.0625f times 1000 is 2062.5, which
                // becomes 2062.
                int finalConverted = (int) (currentConverted * 1000.0f);
                BleConnectionHelper bh = CgmBleManager.deviceMap.get(bleDevice);
                if (bh != null) {
                    bh.getCharacticInfo();
                    // Only the exact value 1213 marks the reading as real-time (flag 1); any other
                    // value sends flag 0.
                    if (1213 == realTime) {
                        bh.updateData(bleDevice, ampsValue, mins, finalConverted, 1);
                    } else {
                        bh.updateData(bleDevice, ampsValue, mins, finalConverted, 0);
                    }
                } else if (bleDevice == null) {
                    CgmBleManager.logBle(decodeString(707, 715, 11590), 6, decodeString(715, 747, 9641), 16);
                } else {
                    CgmBleManager.logBle(bleDevice.getName(), 6, decodeString(747, 779, 3618), 16);
                }
            }
        }
    }
}
