package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 {
    private static short[] encodedStrings = {1774, 1776, 1791, 1776, 6876, 6857, 6859, 6817, 6851, 93, 92, 78, 32, 74, 76, 77, 32, 95, 68, 76, 92, 62, 95, 110, 107, 107, 102, 97, 104, 475, 474, 456, 419, 438, 7573, 7572, 8754, 8753, 8740, 8740, 8757, 8738, 8745, 8755, 8741, 8738, 8738, 8757, 8766, 8740, 8755, 8753, 8736, 8753, 8755, 8761, 8740, 8745, 9259, 9271, 4758, 4754, 4762, 4758, 2260, 2268, 2256, 2269, 3522, 3526, 3544, 3522, 7314, 7326, 7324, 5855, 5845, 5845, 5855, 5842, 8199, 8209, 8198, 8221, 8213, 8216, 7532, 7523, 7529, 7551, 7522, 7524, 7529, 7524, 7529, 5770, 5785, 5788, 2202, 2200, 2195, 2194, 2203, 1886, 1865, 1870, 1868, 1887, 1865, 2333, 2314, 2332, 2304, 2307, 2330, 2331, 2310, 2304, 2305, 9743, 9743, 9749, 9752, 3631, 3646, 3646, 3620, 3625, 4787, 4786, 4769, 4798, 4788, 4786, 4761, 4790, 4794, 4786, 5889, 5901, 5900, 5900, 5895, 5889, 5910, 5910, 5915, 5906, 5895, 1796, 1808, 7525, 7526, 7539, 7539, 7522, 7541, 7550, 7530, 7526, 7551, 7524, 7526, 7543, 7526, 7524, 7534, 7539, 7550, 6938, 6937, 6924, 6924, 6941, 6922, 6913, 6939, 6925, 6922, 6922, 6941, 6934, 6924, 6926, 6935, 6932, 6924, 6937, 6943, 6941, 8085, 8086, 8067, 8067, 8082, 8069, 8078, 8084, 8066, 8069, 8069, 8082, 8089, 8067, 8067, 8082, 8090, 8071, 8082, 8069, 8086, 8067, 8066, 8069, 8082, 7332, 7336, 7338, 7401, 7348, 7342, 7337, 7334, 7401, 7344, 7330, 7342, 7333, 7336, 9846, 9828, 9832, 9827, 9838, 4539, 4539, 4519, 4539, 4524, 4515, 9628, 2779, 2779, 765, 737, 767, 5531, 5556, 5612, 228, 3799, 3788, 3785, 3788, 3789, 3797, 3788, 7188, 7188, 7210, 7205, 7215, 7225, 7204, 7202, 7215, 7188, 7188, 7210, 7205, 7215, 7225, 7204, 7202, 7215, 2861, 2850, 2856, 2878, 2851, 2853, 2856, 2835, 2853, 2856, 2393, 2389, 2391, 2324, 2395, 2388, 2398, 2376, 2389, 2387, 2398, 2324, 2387, 2388, 2382, 2399, 2376, 2388, 2395, 2390, 2324, 2389, 2377, 2324, 2410, 2389, 2381, 2399, 2376, 2410, 2376, 2389, 2396, 2387, 2390, 2399, 7613, 7615, 7598, 7579, 7596, 7615, 7592, 7611, 7613, 7615, 7562, 7605, 7597, 7615, 7592, 2927, 2924, 2937, 2937, 2920, 2943, 2932, 2851, 2926, 2924, 2941, 2924, 2926, 2916, 2937, 2932, 2128, 2129, 2128, 2139, 3711, 3699, 3698, 3698, 3705, 3711, 3688, 3701, 3690, 3701, 3688, 3685, 3642, 3657, 4281, 4301, 4366, 4475, 9100, 9106, 9117, 9106, 2355, 2347, 2348, 2349, 2342, 5687, 5673, 5670, 5673, 730, 705, 716, 707, 669, 4378, 4367, 4365, 4455, 4357, 3964, 3940, 3939, 3938, 3945, 9216, 9217, 9235, 9336, 9325, 1455, 1408, 1418, 1436, 1409, 1415, 1418, 1486, 8395, 8394, 8408, 548, 570, 573, 567, 572, 548, 2015, 5088, 5103, 5093, 5107, 5102, 5096, 5093, 5039, 5102, 5106, 5039, 5074, 5112, 5106, 5109, 5092, 5100, 5073, 5107, 5102, 5105, 5092, 5107, 5109, 5096, 5092, 5106, 1121, 1123, 1138, 5635, 5662, 5727, 5634, 5652, 5635, 5656, 5648, 5661, 5663, 5662, 5106, 5097, 5100, 5097, 5096, 5104, 5097, 4114, 4108, 4099, 4108, 3893, 3870, 3848, 3898, 3853, 3857, 3860, 3868, 3869, 3850, 5924, 5942, 5946, 5937, 5948, 5900, 5938, 5946, 5943, 5900, 5925, 5938, 5951, 5926, 5942};
    public static final String EMPTY = "";
    public static String defaultKey = decode(477, 487, 3960);
    public static String secondaryKey = decode(487, 502, 5971);

    // XOR-decodes the slice [i, i5) of encodedStrings with the key i6
    private static String decode(int i, int i5, int i6) {
        char[] chars = new char[(i5 - i)];
        for (int i8 = 0; i8 < i5 - i; i8++) {
            chars[i8] = (char) (encodedStrings[i + i8] ^ i6);
        }
        return new String(chars);
    }

    public static String getBssid(Context context) {
        String bssid = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(decode(0, 4, 1689));
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                bssid = wifiInfo.getBSSID();
            }
        } catch (Exception e) {
        }
        return bssid;
    }

    public static void init(Context context) {
    }

    public static int clampLength(byte[] src, int pos, int nextSize) {
        if (pos >= src.length) {
            return -1;
        }
        return Math.min(src.length - pos, nextSize);
    }

    public static void logDebug(String message) {
    }

    public static void logError(String message) {
    }

    public static String toHexString(byte[] b) {
        if (b == null || b.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b2 : b) {
            builder.append(String.format(decode(4, 9, 6905), new Object[]{Byte.valueOf(b2)}));
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public static String rsaEncrypt(String raw, String publicKey) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(decode(9, 29, 15));
        cipher.init(1, parsePublicKey(publicKey));
        byte[] data = raw.getBytes(decode(29, 34, 398));
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            int startIndex = 0;
            // encrypt in blocks of at most 117 bytes
            while (true) {
                int len = clampLength(data, startIndex, 117);
                if (len == -1) {
                    break;
                }
                output.write(cipher.doFinal(data, startIndex, len));
                startIndex += len;
            }
            output.flush();
            String encode = new String(Base64.encode(output.toByteArray(), 2), decode(29, 34, 398));
            return decode(34, 36, 7589) + encode;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String collectDeviceInfo(Context context) {
        String defaultKeyLocal = decode(36, 58, 8784);
        JSONObject json = new JSONObject();
        try {
            String osVersion = getOsVersion();
            if (!TextUtils.isEmpty(osVersion)) {
                json.put(decode(58, 60, 9284), osVersion);
            }
            String imei = getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                json.put(decode(60, 64, 4863), imei);
            }
            String deviceId2 = getDeviceId2(context);
            if (!TextUtils.isEmpty(deviceId2)) {
                json.put(decode(64, 68, 2233), deviceId2);
            }
            String stubstring2 = getStubString(context);
            if (!TextUtils.isEmpty(stubstring2)) {
                json.put(decode(68, 72, 3499), stubstring2);
            }
            String macAddress = getMacAddress(context);
            if (!TextUtils.isEmpty(macAddress)) {
                json.put(decode(72, 75, 7423), macAddress);
            }
            String unusedInfo = getUnusedInfo(context);
            if (!TextUtils.isEmpty(unusedInfo)) {
                json.put(decode(75, 80, 5814), unusedInfo);
            }
            String serialNumber = getSerialNumber();
            if (!TextUtils.isEmpty(serialNumber)) {
                json.put(decode(80, 86, 8308), serialNumber);
            }
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                json.put(decode(86, 95, 7437), androidId);
            }
            String cpuAbi = getCpuAbi();
            if (!TextUtils.isEmpty(cpuAbi)) {
                json.put(decode(95, 98, 5865), cpuAbi);
            }
            String model = getModel();
            if (!TextUtils.isEmpty(model)) {
                json.put(decode(98, 103, 2295), model);
            }
            String storageSize = getStorageSize();
            if (!TextUtils.isEmpty(storageSize)) {
                json.put(decode(103, 109, 1837), storageSize);
            }
            String screenResolution = getScreenResolution(context);
            if (!TextUtils.isEmpty(screenResolution)) {
                json.put(decode(109, 119, 2415), screenResolution);
            }
            String ssid = getSsid(context);
            if (!TextUtils.isEmpty(ssid)) {
                json.put(decode(119, 123, 9852), ssid);
            }
            String bssid = getBssid(context);
            if (!TextUtils.isEmpty(bssid)) {
                json.put(decode(123, 128, 3661), bssid);
            }
            String brand = getBrand();
            if (!TextUtils.isEmpty(brand)) {
                json.put(decode(128, 138, 4823), brand);
            }
            String networkType = getNetworkType(context);
            if (!TextUtils.isEmpty(networkType)) {
                json.put(decode(138, 149, 5986), networkType);
            }
        } catch (JSONException e) {
            return "";
        }
        String userAgent;
        try {
            userAgent = getUserAgent(context);
        } catch (Exception ee) {
            ee.printStackTrace();
            userAgent = "";
        }
        try {
            if (!TextUtils.isEmpty(userAgent)) {
                json.put(decode(149, 151, 1905), userAgent);
            }
            double score = getScore(context);
            json.put(decode(151, 169, 7431), String.valueOf(score));
            json.put(defaultKeyLocal, String.valueOf(score));
            BatteryInfo batteryInfo = new BatteryInfo(context, null);
            json.put(decode(169, 190, 7032), BatteryInfo.scaleOf(batteryInfo));
            json.put(decode(190, 215, 8183), BatteryInfo.pluggedOf(batteryInfo));
            double ratio = score * BatteryInfo.levelOf(batteryInfo) / BatteryInfo.voltageOf(batteryInfo);
            if (!Double.isNaN(ratio) && !Double.isInfinite(ratio)) {
                json.put(defaultKeyLocal, ratio);
            }
            return json.toString();
        } catch (JSONException e2) {
            return "";
        }
    }

    public static String getUserAgent(Context context) {
        StringBuilder sb = new StringBuilder();
        String pkgname = context.getPackageName();
        String blink = (TextUtils.isEmpty(pkgname) || !pkgname.contains(decode(215, 229, 7367))) ? decode(234, 240, 4552) : decode(229, 234, 9729);
        sb.append(Build.MANUFACTURER);
        sb.append(decode(240, 241, 9649));
        sb.append(Build.MODEL);
        sb.append(decode(241, 243, 2692));
        sb.append(blink);
        sb.append(decode(241, 243, 2692));
        try {
            sb.append(decode(243, 246, 719).replaceAll(decode(246, 249, 5575), decode(249, 250, 187)));
        } catch (Exception e) {
            sb.append(decode(250, 257, 3746));
        }
        sb.append(decode(257, 275, 7243));
        sb.append(Build.VERSION.RELEASE);
        return sb.toString();
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), decode(275, 285, 2892));
        } catch (Exception e) {
            return "";
        }
    }

    public static double getScore(Context context) {
        String cls = decode(285, 321, 2362);
        Object o = null;
        try {
            o = Class.forName(cls).getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
        } catch (Exception e) {
        }
        try {
            return ((Double) Class.forName(cls).getMethod(decode(321, 336, 7642), new Class[]{String.class}).invoke(o, new Object[]{decode(336, 352, 2829)})).doubleValue();
        } catch (Exception e2) {
            return 0.0d;
        }
    }

    public static String getNetworkType(Context context) {
        String netType = decode(352, 356, 2110);
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(decode(356, 368, 3612))).getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == 0) {
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            netType = decode(372, 374, 4412);
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            netType = decode(370, 372, 4234);
                            break;
                        case 13:
                            netType = decode(368, 370, 3598);
                            break;
                        default:
                            break;
                    }
                } else if (info.getType() == 1) {
                    netType = decode(374, 378, 9211);
                }
            }
        } catch (Exception e) {
        }
        return netType;
    }

    public static String getCpuAbi() {
        try {
            return Build.CPU_ABI;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        try {
            return Build.BRAND;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUnusedInfo(Context context) {
        return "";
    }

    public static String getImei(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(decode(378, 383, 2371))).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStubString(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        String mac = "";
        if (Build.VERSION.SDK_INT >= 23) {
            return getMacFromInterfaces();
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(decode(383, 387, 5696));
            if (wifiManager == null) {
                return mac;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getMacAddress();
            }
            return mac;
        } catch (Exception e) {
            return mac;
        }
    }

    public static String getMacFromInterfaces() {
        String Mac = "";
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.getName().equalsIgnoreCase(decode(387, 392, 685))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    int length = macBytes.length;
                    for (int i = 0; i < length; i++) {
                        res1.append(String.format(decode(392, 397, 4415), new Object[]{Byte.valueOf(macBytes[i])}));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
            return Mac;
        } catch (Exception e) {
            return Mac;
        }
    }

    public static String getDeviceId2(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(decode(397, 402, 3852))).getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceInfoUtf8(Context context) {
        String toUTFString = collectDeviceInfo(context);
        try {
            return new String(toUTFString.getBytes(), decode(402, 407, 9301));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        try {
            return decode(407, 415, 1518) + Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }

    public static PublicKey parsePublicKey(String publicKeyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance(decode(415, 418, 8345)).generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyString.getBytes(), 2)));
    }

    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(decode(418, 424, 595))).getDefaultDisplay().getMetrics(dm);
            return String.valueOf(dm.widthPixels) + decode(424, 425, 2037) + String.valueOf(dm.heightPixels);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStorageSize() {
        try {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = fs.getBlockSize();
            return Long.toString(((long) fs.getBlockCount()) * blockSize);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSerialNumber() {
        if (Build.VERSION.SDK_INT >= 26) {
            return getBuildSerial();
        }
        String serial = "";
        try {
            Class<?> c = Class.forName(decode(425, 452, 4993));
            return (String) c.getMethod(decode(452, 455, 1030), new Class[]{String.class, String.class}).invoke(c, new Object[]{decode(455, 466, 5745), decode(466, 473, 4999)});
        } catch (Exception e) {
            return serial;
        }
    }

    @TargetApi(26)
    public static String getBuildSerial() {
        try {
            String serial = Build.getSerial();
            return serial;
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }

    public static String getSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(decode(473, 477, 4197));
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getSSID();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }
    }

    public static final class BatteryInfo {
        private static short[] encodedStrings = {1849, 1846, 1852, 1834, 1847, 1841, 1852, 1910, 1841, 1846, 1836, 1853, 1846, 1836, 1910, 1849, 1851, 1836, 1841, 1847, 1846, 1910, 1818, 1817, 1804, 1804, 1821, 1802, 1793, 1799, 1819, 1808, 1817, 1814, 1823, 1821, 1820, 1027, 1038, 1034, 1031, 1055, 1027, 4303, 4294, 4309, 4294, 4303, 4471, 4459, 4466, 4448, 4448, 4450, 4451, 7416, 7418, 7405, 7419, 7405, 7398, 7420, 6291, 6275, 6273, 6284, 6277, 5127, 5120, 5141, 5120, 5121, 5127, 4986, 4971, 4973, 4966, 4960, 4961, 4962, 4961, 4969, 4983, 5761, 5776, 5784, 5765, 5776, 5767, 5780, 5761, 5760, 5767, 5776, 5108, 5101, 5102, 5110, 5091, 5093, 5095};
        public Intent batteryIntent;

        private static String decode(int i, int i3, int i4) {
            char[] chars = new char[(i3 - i)];
            for (int i6 = 0; i6 < i3 - i; i6++) {
                chars[i6] = (char) (encodedStrings[i + i6] ^ i4);
            }
            return new String(chars);
        }

        public BatteryInfo(Context context, ConstructorMarker constructorMarker) {
            this(context);
        }

        public BatteryInfo(Context context) {
            this.batteryIntent = context.registerReceiver(null, new IntentFilter(decode(0, 37, 1880)));
        }

        public static int scaleOf(BatteryInfo batteryInfo) {
            return batteryInfo.getScale();
        }

        public static int pluggedOf(BatteryInfo batteryInfo) {
            return batteryInfo.getPlugged();
        }

        public static int levelOf(BatteryInfo batteryInfo) {
            return batteryInfo.getLevel();
        }

        public static int voltageOf(BatteryInfo batteryInfo) {
            return batteryInfo.getVoltage();
        }

        public final int getStatus() {
            return this.batteryIntent.getIntExtra(decode(37, 43, 1131), 1);
        }

        public final int getLevel() {
            return this.batteryIntent.getIntExtra(decode(43, 48, 4259), 0);
        }

        public final int getHealth() {
            return this.batteryIntent.getIntExtra(decode(48, 55, 4359), 0);
        }

        public final boolean isPresent() {
            return this.batteryIntent.getBooleanExtra(decode(55, 62, 7304), false);
        }

        public final int getVoltage() {
            return this.batteryIntent.getIntExtra(decode(62, 67, 6368), 0);
        }

        public final int getTemperature() {
            return this.batteryIntent.getIntExtra(decode(67, 73, 5236), 0);
        }

        public final String getTechnology() {
            return this.batteryIntent.getStringExtra(decode(73, 83, 4878));
        }

        public final int getPlugged() {
            return this.batteryIntent.getIntExtra(decode(83, 94, 5877), 0);
        }

        public final int getScale() {
            return this.batteryIntent.getIntExtra(decode(94, 101, 4994), 0);
        }
    }
}
