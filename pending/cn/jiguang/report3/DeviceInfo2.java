/*
 * Builds one shared snapshot of device and app attributes into public fields, filled once when the
 * instance is built. getInstance creates the instance lazily with double-checked locking on lock,
 * and reset drops it and builds a new one. The constructor runs collect, which reads values from
 * the cn.jiguang.device.DeviceInfo2 singleton, from Build and from the app's ApplicationInfo.
 * Several fields are filled only when ControlManager enables a numbered switch. getAppVersion
 * caches the host version name in a static field, so a reset does not refresh that value.
 */
package cn.jiguang.report3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import cn.jiguang.control.ControlManager;
import cn.jiguang.device.DeviceHelper;
import cn.jiguang.device.PackageInfoLookup;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceInfo2 {

    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile DeviceInfo2 instance;
    private static final Object lock = new Object();

    /**
     * Guards collect so it runs its body at most once per instance; it is set only after every
     * field has been filled.
     */
    private transient AtomicBoolean initialized = new AtomicBoolean(false);

    public int rooted;
    public String wifiName;
    public String imei;
    public String secureId;
    public String simSerial;
    public String networkOperator;
    public String channel;
    public String imsi;
    public String deviceKey;
    public String appVersion;
    public String brand;
    public String manufacturer;
    public String sdkVersion;
    public String targetSdkVersion;
    public String deviceModel;
    public String bssid;
    public String deviceIdentifier;
    public String platform;

    /**
     * Static and shared across instances, so once a version name is cached it survives reset.
     */
    private static String cachedVersionName;
    private static short[] encoded = {1305, 4021, 4001, 4031, 4092, 4004, 4023, 4000, 4001, 4027, 4029, 4028, 4092, 4016, 4019, 4001, 4023, 4016, 4019, 4028, 4022, 2076, 2079, 2061, 2075, 2076, 2079, 2064, 2074, 8580, 2624, 2625, 2606, 2680, 2667, 2684, 2685, 2663, 2657, 2656, 2624, 2671, 2659, 2667, 2606, 2666, 2667, 2664, 2663, 2656, 2667, 2666, 2606, 2663, 2656, 2606, 2659, 2671, 2656, 2663, 2664, 2667, 2685, 2682, 2592, 2119, 2150, 2165, 2154, 2144, 2150, 2122, 2157, 2149, 2156, 5113, 5112, 5098, 4993, 5012};

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Drops the current snapshot and builds a fresh one at once, so collect runs again against
     * current device state.
     */
    public static void reset(Context context) {
        instance = null;
        getInstance(context);
    }

    private DeviceInfo2(Context context){
        collect(context);
    }


    /**
     * Double-checked locking: the outer null check avoids taking the lock on every call, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static DeviceInfo2 getInstance(android.content.Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DeviceInfo2(context);
                }
            }
        }

        return instance;
    }

    private void collect(Context context) {

        if (!initialized.get()) {

            // With a null context collect returns before initialized is set, so the instance keeps
            // default fields (null strings, rooted 0).
            if (context == null) {
                return;
            }

            String osVersion = trimOrNull(cn.jiguang.device.DeviceInfo2.getInstance().getOsVersion(context));
            // String concatenation turns a null osVersion into the text "null", so deviceKey is
            // never null once this line runs.
            deviceKey = osVersion + decode(0, 1, 1333) + Build.VERSION.SDK_INT;

            // Each ControlManager check gates one field; when a switch is off that field stays
            // null.
            if (ControlManager.getInstance().isEnabledWithLog(2009)) {
                // The field names here differ from the getters that feed them (imei comes from
                // getModelName, simSerial from getManufacturerName), so go by the getter when
                // reading these values.
                imei = cn.jiguang.device.DeviceInfo2.getInstance().getModelName(context);
            }

            if (ControlManager.getInstance().isEnabledWithLog(2001)) {
                secureId = StringUtils2.callReflective(decode(1, 21, 4050), decode(21, 29, 2174));
            }

            if (ControlManager.getInstance().isEnabledWithLog(2008)) {
                simSerial = cn.jiguang.device.DeviceInfo2.getInstance().getManufacturerName(context);
            }

            if (ControlManager.getInstance().isEnabledWithLog(2002)) {
                networkOperator = cn.jiguang.device.DeviceInfo2.getInstance().getBrandName(context);
            }

            if (ControlManager.getInstance().isEnabledWithLog(2012)) {
                deviceIdentifier = cn.jiguang.device.DeviceInfo2.getInstance().getScreenSize(context);
            }

            if (ControlManager.getInstance().isEnabledWithLog(2000)) {
                imsi = cn.jiguang.device.DeviceInfo2.getInstance().getSecureSetting(context);
            }

            platform = decode(29, 30, 8612);
            deviceModel = trimOrNull(Build.DEVICE);
            wifiName = trimOrNull(cn.jiguang.device.DeviceInfo2.getInstance().getProductName(context));
            bssid = trimOrNull(cn.jiguang.device.DeviceInfo2.getInstance().getFingerprintInfo(context));

            appVersion = getAppVersion(context);
            channel = ActivityHelper.getDeviceDetail(context);
            // Stored as 1 or 0 from DeviceHelper.isSystemApp rather than as a boolean.
            rooted = DeviceHelper.isSystemApp(context) ? 1 : 0;
            brand = cn.jiguang.device.DeviceInfo2.getInstance().getImsiCached(context, "");
            manufacturer = cn.jiguang.device.DeviceInfo2.getInstance().getImeiCached(context, "");
            sdkVersion = String.valueOf(Build.VERSION.SDK_INT);

            ApplicationInfo info = context.getApplicationInfo();
            // This is the app's declared target SDK, which can differ from the device's sdkVersion
            // set just above.
            targetSdkVersion = String.valueOf(info.targetSdkVersion);

            initialized.set(true);
        }

    }

    /**
     * Returns "" rather than null when no version name could be read. A failed read leaves the
     * cache null, so the next call tries the lookup again.
     */
    private static String getAppVersion(Context context) {
        String message = decode(30, 65, 2574);
        String tag = decode(65, 75, 2051);

        if (cachedVersionName == null) {
            try {
                PackageInfo packageInfo = PackageInfoLookup.getHostPackageInfo(context, 0);
                if (packageInfo != null) {
                    String versionName = packageInfo.versionName;
                    // A null versionName throws here; the catch below logs it and the result is
                    // "".
                    byte[] bytes = versionName.getBytes(decode(75, 80, 5036));
                    // Version names are cut to at most 30 bytes
                    cachedVersionName = bytes.length > 30 ? new String(bytes, 0, 30) : versionName;
                } else {
                    Logger2.error(tag, message);
                }
            } catch (Throwable t) {
                Logger2.error(tag, message);
            }
        }

        String version = cachedVersionName;
        return version == null ? "" : version;
    }

    /**
     * Null passes through unchanged, so callers can hand it getter results that may be absent.
     */
    private String trimOrNull(String value) {
        return value != null ? value.trim() : null;
    }
}
