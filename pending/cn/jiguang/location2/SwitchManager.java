/*
 * Asks a server whether a scanning feature may run, applies the reply and answers the on/off
 * check. buildReport posts a signed, encrypted device report to each entry of the shared static
 * hostList in turn and returns the first decrypted HTTP 200 reply. applyConfig parses such a reply
 * into static ScanConfig fields and stores the timing values through PrefsHelper. checkSwitch then
 * reads ScanConfig.refPackages and serviceNames against installed apps to decide. initContext must
 * run before checkSwitch, because checkSwitch reads appContext.
 */
package cn.jiguang.location2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.device.ByteCodec;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.NetworkConst;
import cn.jiguang.prefs2.PrefsHelper;
import cn.jiguang.appinfo.AppInfo;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.collect.DeviceIdProvider;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.helper.TimeHelper;
import cn.jiguang.common.app.entity.AppEntity;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;

import java.net.HttpURLConnection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 开关控制管理类
 */
public class SwitchManager {
    /**
     * Set only by initContext; checkSwitch and hasMatchingService use it for package lookups, so
     * it stays null until initContext runs.
     */
    private Context appContext;
    private static final String tagOne;
    private static final String tagTwo;
    /**
     * Static and shared by every caller; its order is the order in which buildReport tries hosts,
     * and updateHostList replaces its contents.
     */
    private static LinkedList<String> hostList = new LinkedList<>();
    public static String switchValue = "";

    /**
     * Table read by decodeString; each call reads the half-open range from startIdx to endIdx.
     */
    private static short[] encodedStrings = {};

    /**
     * Builds a string of endIdx - startIdx chars, each being the table entry XORed with SECRET_KEY
     * and cast to char, so only the low 16 bits of the key matter; decodeString(0, 1, k) yields a
     * one-character string from entry 0.
     */
    private static String decodeString(int startIdx, int endIdx, int SECRET_KEY) {
        char[] decodedStr = new char[endIdx - startIdx];
        for(int i = 0; i < endIdx - startIdx; i++) {
            decodedStr[i] = (char)(encodedStrings[startIdx + i] ^ SECRET_KEY);
        }
        return new String(decodedStr);
    }

    
    static {
        tagOne = ByteCodec.decode(new byte[]{});
        tagTwo = ByteCodec.decode(new byte[]{});

        // Clearing first leaves the list holding exactly the two seeded entries at class load.
        hostList.clear();
        hostList.add(tagOne);
        hostList.add(tagTwo);
    }

    /**
     * Private so that the only instance is the one Holder creates.
     */
    private SwitchManager() {

    }

    public static SwitchManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Holder-class idiom: INSTANCE is built when Holder is first loaded, on the first getInstance
     * call, and JVM class initialisation runs that once.
     */
    public final static class Holder {
        private static final SwitchManager INSTANCE = new SwitchManager();

        public static SwitchManager getInstance() {
            return INSTANCE;
        }
    }

    public void initContext(Context context) {
        // Stores whatever JCoreManager.getAppContext returns instead of the passed context.
        this.appContext = JCoreManager.getAppContext(context);
    }

    /**
     * 解析配置（服务端返回的配置值）更新设备当前配置
     * @param context 上下文
     * @param response 当前HTTP请求返回的配置值
     */
    public static void applyConfig(Context context, String response) {
        // Each of the three service-status tokens is compared with this value to set the matching
        // enabled flag.
        String serverKey = decodeString(0, 1, 4223);
        String maxDurationKey = decodeString(1, 14, 8278);
        String maxMobileDataCountKey = decodeString(14, 27, 8570);
        String minIntervalKey = decodeString(27, 40, 3658);
        String tag = decodeString(40, 55, 7289);
        try {
            // An empty response returns before any preference is written, so stored values stay as
            // they were.
            if(TextUtils.isEmpty(response)) {
                Logger2.info(tag, decodeString(55, 72, 7905));
                return;
            }
            Logger2.info(tag, decodeString(72, 84, 460) + response);
            JSONObject json = new JSONObject(response);
            int stopFlag = json.optInt(decodeString(84, 88, 9196));
            // Only a stop flag of 0, including a missing key, parses new values; any other value
            // writes the current in-memory values back unchanged.
            if(0 == stopFlag) {
                ScanConfig.refPackages = json.optString(decodeString(88, 95, 2730), "");
                ScanConfig.serviceNames = json.optString(decodeString(95, 103, 2493), "");
                // The second decoded string is the fallback when the key is absent.
                String serviceStatus = json.optString(decodeString(103, 109, 7739), decodeString(109, 114, 2334));
                String separator = decodeString(114, 115, 5542);
                if(!TextUtils.isEmpty(serviceStatus)) {
                    String[] serviceStatusArr = serviceStatus.split(separator);
                    // Fewer than three tokens leaves all three enabled flags as they were.
                    if (serviceStatusArr.length >= 3) {
                        ScanConfig.primaryEnabled = serviceStatusArr[0].equals(serverKey);
                        ScanConfig.secondaryEnabled = serviceStatusArr[1].equals(serverKey);
                        ScanConfig.tertiaryEnabled = serviceStatusArr[2].equals(serverKey);
                    }
                }
                // Defaults to 3600, stored multiplied by 1000, so 3600 becomes 3,600,000.
                ScanConfig.configInterval = json.optInt(decodeString(115, 125, 1979), 3600);
                PrefsHelper.saveIntForKey(context, decodeString(125, 136, 8412), ScanConfig.configInterval * 1000);
                String reportTime = json.optString(decodeString(136, 146, 6058), decodeString(146, 157, 942));
                if(!TextUtils.isEmpty(reportTime)) {
                    try {
                        String[] reportTimes = reportTime.split(separator);
                        // Fewer than three tokens skips the fields and their stored copies; a
                        // token that fails parseInt is caught just below, so the later limits are
                        // still read.
                        if (reportTimes.length >= 3) {
                            ScanConfig.minInterval = Integer.parseInt(reportTimes[0]);
                            ScanConfig.maxDuration = Integer.parseInt(reportTimes[1]);
                            ScanConfig.maxMobileDataCount = Integer.parseInt(reportTimes[2]);
                            // Each of the three values is stored multiplied by 1000, like
                            // configInterval.
                            PrefsHelper.putLong(context, minIntervalKey, ScanConfig.minInterval * 1000);
                            PrefsHelper.putLong(context, maxDurationKey, ScanConfig.maxDuration * 1000);
                            PrefsHelper.putLong(context, maxMobileDataCountKey, ScanConfig.maxMobileDataCount * 1000);
                        }
                    } catch (Throwable e) {
                        Logger2.warn(tag, decodeString(157, 190, 5929) + e);
                    }
                }
                // Defaults apply per key when absent: -90, 20, 30, 240 and 800; these are kept in
                // memory only, not written to preferences.
                ScanConfig.signalThreshold = json.optInt(decodeString(190, 198, 2901), -90);
                ScanConfig.countLimit = json.optInt(decodeString(198, 206, 3199), 20);
                ScanConfig.timeLimit = json.optInt(decodeString(206, 216, 1395), 30);
                ScanConfig.cacheLimit = json.optInt(decodeString(216, 226, 4634), 240);
                ScanConfig.sizeLimit = json.optInt(decodeString(226, 236, 3751), 800);
            } else {
                //服务端要求停止时保存当前配置
                PrefsHelper.putLong(context, minIntervalKey, ScanConfig.minInterval * 1000);
                // Writes the values ScanConfig already holds, so a stop reply keeps the last
                // settings on record.
                PrefsHelper.putLong(context, maxDurationKey, ScanConfig.maxDuration * 1000);
                PrefsHelper.putLong(context, maxMobileDataCountKey, ScanConfig.maxMobileDataCount * 1000);
                PrefsHelper.saveIntForKey(context, tag, ScanConfig.configInterval * 1000);
            }
        } catch (Throwable e) {
            // A malformed JSON body lands here; the current in-memory values are written so stored
            // settings stay present.
            Logger2.warn(tag, decodeString(236, 254, 3183) + e);
            //解析服务器配置异常使用本地默认配置避免完全停止工作
            PrefsHelper.putLong(context, minIntervalKey, ScanConfig.minInterval * 1000);
            PrefsHelper.putLong(context, maxDurationKey, ScanConfig.maxDuration * 1000);
            PrefsHelper.putLong(context, maxMobileDataCountKey, ScanConfig.maxMobileDataCount * 1000);
            PrefsHelper.saveIntForKey(context, tag, ScanConfig.configInterval * 1000);
        }
    }

    /**
     * 更新HOST列表
     */
    public static void updateHostList(LinkedList<String> list) {
        // Ignored unless NetworkConst.enabled; a null or empty list keeps the existing hosts.
        if(NetworkConst.enabled) {
            if (list != null && list.size() > 0) {
                String tag = decodeString(254, 279, 1962) + list;
                Logger2.info(decodeString(279, 294, 4379), tag);
                // Replaces the list rather than merging, so only the given hosts remain.
                hostList.clear();
                hostList.addAll(list);
            }
        }
    }

    /**
     * 是否有对应服务组件
     * @param context 上下文
     * @return 是否
     */
    private boolean hasMatchingService(Context context) {
        try {
            // An empty serviceNames splits into one empty token, which can only match a service
            // with an empty name.
            String[] mServiceArr = ScanConfig.serviceNames.split(decodeString(294, 295, 5360));
            if(null != mServiceArr && 0 != mServiceArr.length) {
                // Walks every installed package's declared services and returns true on the first
                // exact class-name match; any exception gives false.
                List<PackageInfo> pkgList =  cn.jiguang.common.app.helper.AppHelper.getInstalledPackages();
                for (PackageInfo pInfo : pkgList) {
                    if (null != pInfo.services && pInfo.services.length > 0) {
                        for (ServiceInfo service : pInfo.services) {
                            for (String s : mServiceArr) {
                                if (s.equals(service.name)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 上报数据并返回解密后的服务端响应
     *
     * @param context 上下文
     * @return 响应数据
     */
    public String buildReport(Context context) {
        String reportSubCmd = decodeString(295, 311, 6504);
        String tag = decodeString(311, 326, 8568);
        try {
            // Four preconditions are checked in order: registered, app key, nonzero user id,
            // password; each failure logs and returns null before any network call.
            if (!TimeHelper.isRegistered(context)) {
                Logger2.warn(tag, decodeString(326, 380, 1029));
                return null;
            }
            String appKey = AppInfo.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                Logger2.warn(tag, decodeString(380, 428, 7070));
                return null;
            }
            long nUserID = ActivityHelper.getUid(context);
            if (0 == nUserID) {
                Logger2.warn(tag, decodeString(428, 473, 2970));
                return null;
            }
            String key = ActivityHelper.getPassword(context);
            if (TextUtils.isEmpty(key)) {
                Logger2.warn(tag, decodeString(473, 524, 448));
                return null;
            }
            // Records the attempt time before sending, so it is updated even when every host
            // fails.
            PrefsHelper.recordTime(context, tag);
            // May change hostList before the loop reads it.
            StringUtils2.loadHosts(context, hostList);
            for (String host : hostList) {
                // The JSON is rebuilt for each host, so each request carries a fresh timestamp.
                JSONObject json = new JSONObject();
                json.put(decodeString(524, 530, 6022), appKey);
                json.put(decodeString(530, 533, 6157), nUserID);
                json.put(decodeString(533, 541, 6229), decodeString(541, 542, 6261));
                json.put(decodeString(542, 553, 9264), PrefsHelper.getStringByKey(context, decodeString(553, 562, 4179)));
                json.put(decodeString(562, 565, 2527), DeviceIdProvider.getDeviceId(context));
                json.put(decodeString(565, 577, 7136), DeviceInfo2.getInstance().getModelName(context));
                json.put(decodeString(577, 582, 6657), DeviceInfo2.getInstance().getManufacturerName(context));
                // Stays -1 when the shell version cannot be parsed as an integer.
                int sdkVersion = -1;
                try {
                    sdkVersion = Integer.valueOf(cn.jiguang.shell.ShellInfo.getInstance().getVersion(context));
                } catch (Throwable ignored) {
                }
                json.put(decodeString(582, 591, 9686), sdkVersion);
                json.put(decodeString(591, 596, 1154), System.currentTimeMillis());
                json.put(decodeString(596, 603, 4779), 0);
                json.put(decodeString(603, 614, 8507), PushBootstrap.sdkVersion);
                Logger2.info(tag, decodeString(614, 618, 7011) + host + decodeString(618, 631, 7733) + json.toString());
                String jString = StringUtils2.digest(json.toString());
                String sigList = StringUtils2.digest(key);
                // Signature is digest(userId + digest(password) + digest(json)); for user id 42
                // the string starts with "42".
                String sigRet = StringUtils2.digest(nUserID + sigList + jString);
                // An empty digest aborts the whole report, not only this host.
                if (TextUtils.isEmpty(sigRet)) {
                    return null;
                }
                // Base64 URL-safe without line breaks of the user id, a one-character separator
                // and the signature.
                String sign = Base64.encodeToString((nUserID + decodeString(631, 632, 346) + sigRet).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                if (TextUtils.isEmpty(sign)) {
                    return null;
                }
                HttpRequest httpRequest = new HttpRequest(host);
                httpRequest.setRequestProperty(decodeString(632, 644, 6114), reportSubCmd);
                httpRequest.setRequestProperty(decodeString(644, 650, 8889), reportSubCmd);
                httpRequest.setRequestProperty(decodeString(650, 665, 8372), decodeString(665, 672, 7940));
                httpRequest.setRequestProperty(decodeString(672, 685, 2631), appKey);
                httpRequest.setRequestProperty(decodeString(685, 698, 5186), decodeString(698, 704, 1061) + sign);
                httpRequest.setRequestProperty(decodeString(704, 711, 3245), decodeString(711, 716, 1558));
                // The body carries the encrypted JSON, while the log line above shows it in plain
                // form.
                httpRequest.setBody(ActivityHelper.encrypt(json.toString()));
                HttpResponse response = HttpUtils.httpPost(context, httpRequest);
                int code = response.getResponseCode();
                Logger2.info(tag, decodeString(716, 729, 7730) + code);
                String responseTxt = response.getResponseBody();
                Logger2.info(tag, decodeString(729, 742, 8905) + responseTxt);
                // A non-200 code or an empty body moves on to the next host; the first success is
                // decrypted and returned.
                if ((HttpURLConnection.HTTP_OK == code) && (!TextUtils.isEmpty(responseTxt))) {
                    String rsp = ActivityHelper.decrypt(responseTxt);
                    Logger2.info(tag, decodeString(742, 781, 2716) + rsp);
                    return rsp;
                }
            }
        } catch (Throwable e) {
            // Any exception stops the remaining hosts and ends in null.
            Logger2.warn(tag, decodeString(781, 808, 4970) + e.getMessage());
        }
        return null;
    }

    /**
     * 检查开关配置
     * @return 是否允许开启组件
     */
    public boolean checkSwitch() {
        String tag = decodeString(808, 823, 3587);
        try {
            // If any configured reference package is installed, the switch is off at once.
            String[] refPkg = ScanConfig.refPackages.split(decodeString(823, 824, 2109));
            for (String aRefPkg : refPkg) {
                if (DeviceInfo2.isAppInstalled(appContext, aRefPkg)) {
                    Logger2.info(tag, decodeString(824, 850, 9620) + aRefPkg);
                    return false;
                }
            }
            // With reference packages configured, it turns on only when the app list is non-empty
            // and no installed service matches serviceNames; with none configured it is on.
            if (!TextUtils.isEmpty(ScanConfig.refPackages)) {
                //配置了refPkg时，需应用列表非空且没有匹配的服务组件
                List<AppEntity> mList = cn.jiguang.common.app.helper.AppHelper.getAppList(appContext, true, false);
                return null != mList && mList.size() > 0 && !hasMatchingService(appContext);
            }
            return true;
        } catch (Throwable e) {
            // Any failure, such as a null appContext, leaves the switch off.
            Logger2.warn(tag, decodeString(850, 872, 7349) + e);
        }
        return false;
    }
}
