/*
 * Finds the installed components that answer a configured intent or action, and decides which of
 * their packages to accept. configure stores the settings and must be called first, because verify
 * and its helpers read only these fields. verify asks PackageManager for matching components,
 * loads each owning package with its metadata and signatures, and hashes the package's first
 * signing certificate. buildResult then accepts the package in one of two ways: a signature in its
 * metadata that checks out against a certificate chain, or a per-package list of accepted digests.
 * Each accepted package becomes a VerifyResult with its priority, verify type, manufacturer match,
 * whitelist hit and metadata-match score.
 */
package com.huawei.appgallery.serviceverifykit.checker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.huawei.appgallery.serviceverifykit.api.ServiceVerifyKit;
import com.huawei.appgallery.serviceverifykit.certificate.ByteUtils;
import com.huawei.appgallery.serviceverifykit.certificate.CertificateUtils;
import com.huawei.appgallery.serviceverifykit.certificate.HexUtils;
import com.huawei.appgallery.serviceverifykit.certificate.log.Logger;
import com.huawei.appgallery.serviceverifykit.model.VerifyResult;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceChecker {
    /**
     * Table of XOR-encoded characters; each log tag, message, metadata key and name used below is
     * a slice of it, decoded by decrypt with its own key.
     */
    private static short[] ENCODED = {6514, 6516, 6461, 6514, 6499, 6499, 6527, 6522, 6512, 6514, 6503, 6522, 6524, 6525,
            6461, 6513, 6514, 6496, 6518, 6476, 6499, 6497, 6522, 6524, 6497, 6522, 6503, 6506, 5879, 5871, 5869, 5876,
            5796, 5876, 5861, 5863, 5871, 5861, 5859, 5857, 5796, 9407, 9462, 9452, 9407, 9457, 9456, 9451, 9407, 9457,
            9450, 9458, 9469, 9466, 9453, 7405, 7361, 7380, 7363, 7368, 7393, 7376, 7376, 7398, 7369, 7374, 7364, 7365,
            7378, 207, 227, 246, 225, 234, 195, 242, 242, 196, 235, 236, 230, 231, 240, 244, 227, 227, 254, 227, 177,
            248, 255, 225, 228, 229, 177, 225, 227, 244, 247, 244, 227, 227, 244, 245, 177, 225, 240, 242, 250, 240,
            246, 244, 177, 255, 240, 252, 244, 7663, 7651, 7670, 7649, 7658, 7634, 7664, 7661, 7666, 7586, 7659, 7665,
            7586, 7603, 7598, 7586, 7631, 7655, 7670, 7651, 7622, 7651, 7670, 7651, 7625, 7655, 7675, 7586, 7659, 7665,
            7586, 1646, 1602, 1623, 1600, 1611, 1634, 1619, 1619, 1637, 1610, 1613, 1607, 1606, 1617, 6280, 6276, 6289,
            6278, 6285, 6341, 6278, 6282, 6283, 6273, 6284, 6289, 6284, 6282, 6283, 6294, 6341, 6294, 6288, 6278, 6278,
            6272, 6294, 6294, 6345, 6341, 6293, 6276, 6278, 6286, 6276, 6274, 6272, 6315, 6276, 6280, 6272, 6341, 6284,
            6294, 6341, 8267, 8200, 8196, 8197, 8207, 8194, 8223, 8194, 8196, 8197, 8267, 8223, 8210, 8219, 8206, 8267,
            8194, 8216, 8267, 7608, 7675, 7671, 7670, 7676, 7665, 7660, 7665, 7671, 7670, 7608, 7670, 7661, 7669, 7674,
            7677, 7658, 7608, 7665, 7659, 7608, 7906, 7886, 7899, 7884, 7879, 7918, 7903, 7903, 7913, 7878, 7873, 7883,
            7882, 7901, 2586, 2614, 2595, 2612, 2623, 2582, 2599, 2599, 2577, 2622, 2617, 2611, 2610, 2597, 1060, 1067,
            1057, 1079, 1066, 1068, 1057, 1131, 1066, 1078, 1131, 1046, 1084, 1078, 1073, 1056, 1064, 1045, 1079, 1066,
            1077, 1056, 1079, 1073, 1068, 1056, 1078, 1238, 1236, 1221, 3852, 3854, 3871, 3896, 3858, 3864, 3871, 3854,
            3846, 3899, 3865, 3844, 3867, 3854, 3865, 3871, 3842, 3854, 3864, 3915, 3886, 3859, 3848, 3854, 3867, 3871,
            3842, 3844, 3845, 3915, 3868, 3843, 3842, 3847, 3854, 3915, 3852, 3854, 3871, 3871, 3842, 3845, 3852, 3915,
            3864, 3858, 3864, 3871, 3854, 3846, 3915, 3867, 3865, 3844, 3867, 3854, 3865, 3871, 3858, 7367, 7365, 7380,
            7411, 7385, 7379, 7380, 7365, 7373, 7408, 7378, 7375, 7376, 7365, 7378, 7380, 7369, 7365, 7379, 7296, 7395,
            7372, 7361, 7379, 7379, 7406, 7375, 7380, 7398, 7375, 7381, 7374, 7364, 7397, 7384, 7363, 7365, 7376, 7380,
            7369, 7375, 7374, 6815, 6835, 6822, 6833, 6842, 6803, 6818, 6818, 6804, 6843, 6844, 6838, 6839, 6816, 5094,
            5118, 5116, 5093, 5045, 5093, 5108, 5110, 5118, 5108, 5106, 5104, 5045, 160, 230, 239, 242, 160, 193, 240,
            240, 236, 233, 227, 225, 244, 233, 239, 238, 201, 238, 230, 239, 160, 233, 243, 160, 238, 245, 236, 236,
            3754, 3820, 3813, 3832, 3754, 3833, 3811, 3821, 3812, 3754, 3811, 3833, 3754, 3823, 3815, 3834, 3838, 3827,
            3829, 3822, 3815, 3723, 3732, 3731, 3728, 6191, 6249, 6240, 6269, 6191, 6222, 6243, 6248, 6240, 6269, 6246,
            6267, 6247, 6242, 6218, 6263, 6252, 6250, 6271, 6267, 6246, 6240, 6241, 125, 59, 50, 47, 125, 51, 50, 125,
            46, 52, 58, 51, 4453, 4387, 4394, 4407, 4453, 4373, 4388, 4390, 4398, 4388, 4386, 4384, 4364, 4395, 4387,
            4394, 4453, 4396, 4406, 4453, 4395, 4400, 4393, 4393, 4453, 4402, 4396, 4401, 4397, 4453, 4352, 4413, 4390,
            4384, 4405, 4401, 4396, 4394, 4395, 3727, 3785, 3776, 3805, 3727, 3839, 3790, 3788, 3780, 3790, 3784, 3786,
            3814, 3777, 3785, 3776, 3727, 3782, 3804, 3727, 3777, 3802, 3779, 3779, 3727, 3800, 3782, 3803, 3783, 3727,
            3809, 3790, 3778, 3786, 3809, 3776, 3803, 3817, 3776, 3802, 3777, 3787, 3818, 3799, 3788, 3786, 3807, 3803,
            3782, 3776, 3777, 1913, 1877, 1856, 1879, 1884, 1909, 1860, 1860, 1906, 1885, 1882, 1872, 1873, 1862, 5426,
            5433, 5428, 5426, 5434, 5378, 5432, 5439, 5430, 5428, 5411, 5489, 5431, 5424, 5432, 5437, 5428, 5429, 5501,
            5489, 5409, 5424, 5426, 5434, 5424, 5430, 5428, 5407, 5424, 5436, 5428, 5489, 5432, 5410, 5489, 1002, 963,
            961, 967, 965, 991, 902, 975, 981, 902, 981, 979, 965, 965, 963, 981, 981, 906, 902, 982, 967, 965, 973,
            967, 961, 963, 1000, 967, 971, 963, 902, 975, 981, 902, 5449, 5477, 5488, 5479, 5484, 5445, 5492, 5492,
            5442, 5485, 5482, 5472, 5473, 5494, 8347, 8349, 8330, 8332, 8379, 8336, 8345, 8337, 8342, 8408, 8337, 8331,
            8408, 8349, 8341, 8328, 8332, 8321, 1612, 1611, 1603, 1606, 1615, 1614, 1546, 1630, 1605, 1546, 1628, 1615,
            1624, 1603, 1612, 1619, 1546, 1609, 1615, 1624, 1630, 1546, 1609, 1602, 1611, 1603, 1604, 76, 65, 47, 102,
            124, 47, 102, 97, 121, 110, 99, 102, 107, 1407, 1381, 1296, 1369, 1347, 1296, 1369, 1374, 1350, 1361, 1372,
            1369, 1364, 8353, 8352, 8370, 8409, 8396, 5384, 5379, 5390, 5384, 5376, 5416, 5390, 5401, 5407, 5416, 5379,
            5386, 5378, 5381, 5451, 5438, 5381, 5400, 5406, 5403, 5403, 5380, 5401, 5407, 5390, 5391, 5422, 5381, 5384,
            5380, 5391, 5378, 5381, 5388, 5422, 5395, 5384, 5390, 5403, 5407, 5378, 5380, 5381, 5457, 3458, 3480, 3478,
            3487, 3472, 3461, 3460, 3459, 3476, 3537, 3480, 3458, 3537, 3480, 3487, 3463, 3472, 3485, 3480, 3477, 860,
            847, 858, 846, 797, 852, 846, 797, 852, 851, 843, 860, 849, 852, 857, 4745, 4773, 4784, 4775, 4780, 4741,
            4788, 4788, 4738, 4781, 4778, 4768, 4769, 4790, 1127, 9166, 9157, 9160, 9166, 9158, 9214, 9156, 9155, 9162,
            9160, 9183, 9101, 9163, 9164, 9156, 9153, 9160, 9161, 476, 452, 454, 479, 399, 479, 462, 460, 452, 462, 456,
            458, 399, 9429, 9363, 9370, 9351, 9429, 9371, 9370, 9429, 9350, 9372, 9362, 9371, 9360, 9351, 9429, 9370,
            9351, 9429, 9371, 9370, 9429, 9366, 9360, 9351, 9345, 9398, 9373, 9364, 9372, 9371, 6898, 6878, 6859, 6876,
            6871, 6910, 6863, 6863, 6905, 6870, 6865, 6875, 6874, 6861, 6888, 6905, 6907, 6899, 6905, 6911, 6909, 4952,
            4885, 4893, 4876, 4889, 4892, 4889, 4876, 4889, 4952, 4881, 4875, 4952, 4886, 4877, 4884, 4884, 4953, 8517,
            8526, 8515, 8517, 8525, 8565, 8527, 8520, 8513, 8515, 8532, 8454, 8533, 8531, 8517, 8517, 8515, 8533, 8533,
            8458, 8454, 8534, 8519, 8517, 8525, 8519, 8513, 8515, 8552, 8519, 8523, 8515, 8454, 8527, 8533, 8454, 4229,
            4238, 4227, 4229, 4237, 4277, 4239, 4232, 4225, 4227, 4244, 4294, 4224, 4231, 4239, 4234, 4227, 4226, 4298,
            4294, 4246, 4231, 4229, 4237, 4231, 4225, 4227, 4264, 4231, 4235, 4227, 4294, 4239, 4245, 4294};
    /**
     * Maps a package name to the certificate digests accepted for it; hasValue uses it when no
     * metadata signature verifies.
     */
    private Map<String, String[]> valueMap = new HashMap<>();
    /**
     * Score for each package accepted through valueMap; verifyMetaEntries reads it with
     * priorityMap.get(pkg).
     */
    private Map<String, Integer> priorityMap =  new HashMap<>();
    private Context context;
    private String action;
    private String expectedSign;
    private String certSubject;
    /**
     * Metadata key whose value matchMetaKey compares with the device manufacturer.
     */
    private String pkgKey;
    private int flags;
    private List<String> whiteList = new ArrayList<>();
    private List<ServiceVerifyKit.MetaEntry> metaItems = new ArrayList<>();
    /**
     * Selects countMatchedItems' mode: 1 means every metaItems entry must match, 2 counts the
     * matches, any other value scores 0.
     */
    private int requiredCount = 0;
    /**
     * Key of a system property that holds the manufacturer; when empty, verify uses
     * Build.MANUFACTURER instead.
     */
    private String manufacturerClass;
    private Intent intent;
    private ServiceVerifyKit.Builder.ComponentType componentType;
    /**
     * Maps a metadata key that holds a signature to the metadata key that holds its certificate
     * chain.
     */
    private Map<String, String> metaKeyPairs = new HashMap<>();

    /**
     * Set for each package by verifyMetaEntries and read right after in buildResult, so the two
     * calls must stay in this order.
     */
    private int defaultScore = 0;
    /**
     * 0 when a metadata signature verified, 1 when the package was accepted through valueMap.
     */
    private int verifyType = 0;
    /**
     * Written only while whiteList is non-empty; otherwise it keeps its previous value.
     */
    private int whiteListResult = 0;
    private int metaItemsResult = 0;
    private String manufacturer;

    // XOR-decodes the characters ENCODED[start..end) with the given key
    private static String decrypt(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is XORed with the key and narrowed to a char, so decrypt(0, 28, k) always
            // gives a 28-character string.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ServiceChecker(Context context) {

        this.context = context;
    }

    /**
     * Adds the integer stored under a decoded metadata key to defaultVal, or adds 1000 when the
     * key is missing or reading it throws. For example, defaultVal 5 with a stored 3 gives 8, and
     * a missing key gives 1005.
     */
    private int readMetaInt(Bundle meta, int defaultVal) {
        int priority = defaultVal;
        if (meta.containsKey(decrypt(0, 28, 6419))) {
            try {
                priority += meta.getInt(decrypt(0, 28, 6419));
            } catch (Exception e) {
                Logger.INSTANCE.error(decrypt(55, 69, 7328), decrypt(28, 41, 5764) +
                        meta.getString(decrypt(0, 28, 6419)) + decrypt(41, 55, 9375));
                priority += 1000;
            }
        } else {
            priority += 1000;
        }
        return priority;
    }

    /**
     * Scores how many metaItems entries the metadata matches, comparing each stored value's
     * toString() with the entry's value. With entries a=x and b=y and metadata a=x, b=z, mode 1
     * returns 0 on the first mismatch and mode 2 returns 1. An empty metaItems list gives 0 in
     * every mode.
     */
    private int countMatchedItems(Bundle meta, int requiredCount, List<ServiceVerifyKit.MetaEntry> metaItems) {
        int matchedCount = 0;
        for (ServiceVerifyKit.MetaEntry kv : metaItems) {
            switch (requiredCount) {
                case 1:
                    // Mode 1 returns 1 only if every entry matched, because the first mismatch
                    // returns 0 at once.
                    if (meta.containsKey(kv.getKey()) && meta.get(kv.getKey()).toString().equals(kv.getValue())) {
                        matchedCount = 1;
                    } else {
                        return 0;
                    }
                    break;
                case 2:
                    if (meta.containsKey(kv.getKey()) && meta.get(kv.getKey()).toString().equals(kv.getValue())) {
                        matchedCount += 1;
                    }
                    break;
                default:
                    // An unsupported mode logs once for every entry and leaves the count at 0.
                    Logger.INSTANCE.error(decrypt(69, 83, 130), decrypt(83, 117, 145));
                    break;

            }

        }
        return matchedCount;
    }

    /**
     * Returns 1 when the value under pkgKey equals the manufacturer, ignoring case; -1 when the
     * key exists with another value; 0 when the key is absent.
     */
    private int matchMetaKey(Bundle meta, String manufacturer) {
        if (meta.containsKey(this.pkgKey)) {
            if (meta.getString(this.pkgKey).equalsIgnoreCase(manufacturer)) {
                Logger.INSTANCE.info(decrypt(148, 162, 1571), decrypt(117, 148, 7554) + manufacturer);
                return 1;
            }

            return -1;

        }
        return 0;
    }

    /**
     * Returns 1 if any whitelist element equals pkg exactly, otherwise 0; the whole list is
     * scanned even after a hit.
     */
    private int containsName(String pkg, List<String> whiteList) {
        int contains = 0;
        for (String element : whiteList) {
            if (element.equals(pkg)) {
                contains = 1;
            }
        }
        return contains;
    }

    /**
     * Returns null when the package has no metadata or fails verifyMetaEntries; otherwise it
     * builds the result from state that verifyMetaEntries has just set.
     */
    private VerifyResult buildResult(PackageInfo packageInfo, String appCertFp, String pkg, int priority) {
        Bundle meta = packageInfo.applicationInfo.metaData;

        if (meta == null) {
            return null;
        }
        // The manufacturer match is worked out before verification, but it is used only if
        // verification passes.
        int manufacturer = this.matchMetaKey(meta, this.manufacturer);
        if (!verifyMetaEntries(meta, appCertFp, pkg, priority)) {
            return null;
        }
        if (!whiteList.isEmpty()) {
            whiteListResult = containsName(pkg, whiteList);
        }
        if (!this.metaItems.isEmpty()) {
            this.metaItemsResult = this.countMatchedItems(meta, requiredCount, metaItems);
            Logger.INSTANCE.info(decrypt(243, 257, 7855), decrypt(162, 203, 6373) + pkg + decrypt(203, 222, 8299) +
                    requiredCount + decrypt(222, 243, 7576) + metaItemsResult);
        }
        // The returned priority starts from defaultScore, not from the resolver priority passed
        // in. On the signature path, resolver priority 0 plus a metadata value of 20 gives 20, and
        // a missing value gives 1000; on the digest-list path it starts from priorityMap's score.
        priority = this.readMetaInt(meta, defaultScore);
        return new VerifyResult(pkg, priority, verifyType, manufacturer, whiteListResult, metaItemsResult);
    }


    /**
     * Activity and broadcast matches carry activityInfo; every other type, including a null
     * componentType, is read from serviceInfo.
     */
    private String getPackageName(ResolveInfo resolveInfo) {
        String pkg = componentType == ServiceVerifyKit.Builder.ComponentType.ACTIVITY
                || componentType == ServiceVerifyKit.Builder.ComponentType.BROADCAST ?
                resolveInfo.activityInfo.applicationInfo.packageName :
                resolveInfo.serviceInfo.applicationInfo.packageName;
        return pkg;
    }

    /**
     * With no componentType, a fresh Intent is built from action and services are queried;
     * otherwise the configured intent is used and the component type picks the query.
     */
    private List<ResolveInfo> queryComponents(PackageManager pm) {
        Intent actualIntent = this.intent;
        if (componentType == null) {
            actualIntent = new Intent(this.action);
        }
        List<ResolveInfo> resolveInfoList;
        if (componentType == null) {
            resolveInfoList = pm.queryIntentServices(actualIntent, flags);
        } else if (componentType == ServiceVerifyKit.Builder.ComponentType.ACTIVITY) {
            resolveInfoList = pm.queryIntentActivities(actualIntent, flags);
        } else if (componentType == ServiceVerifyKit.Builder.ComponentType.BROADCAST) {
            resolveInfoList = pm.queryBroadcastReceivers(actualIntent, flags);
        } else {
            resolveInfoList = pm.queryIntentServices(actualIntent, flags);
        }
        return resolveInfoList;
    }

    /**
     * Calls, by reflection, a static one-String method on a decoded class name and passes key to
     * it. It returns the empty string if the class is missing or the call fails in any way.
     */
    private static String getSystemProperty(@NonNull String key) {
        String tag = decrypt(257, 271, 2647);
        Class targetClass;
        try {
            targetClass = Class.forName(decrypt(271, 298, 1093));
            return (String) targetClass.getMethod(decrypt(298, 301, 1201), String.class).invoke((Object) null, key);
        } catch (ClassNotFoundException e) {
            Logger.INSTANCE.error(tag, decrypt(360, 402, 7328));
            return "";
        } catch (Exception e) {
            Logger.INSTANCE.error(tag, decrypt(301, 360, 3947));
            return "";
        }
    }

    /**
     * Turns each resolved component into at most one VerifyResult and skips packages it cannot
     * load, sign-check or hash, logging why. A package that exposes several matching components is
     * checked and added once per component.
     */
    private List<VerifyResult> verifyPackages(List<ResolveInfo> resolveInfoList, PackageManager pm, int flags) {
        String apkCertDigest;
        PackageInfo packageInfo;
        List<VerifyResult> verifyList;
        String tag = decrypt(402, 416, 6866);
        String prefix = decrypt(416, 429, 5013);
        verifyList = new ArrayList<>();
        for (ResolveInfo info : resolveInfoList) {
            String pkgName = getPackageName(info);

            try {
                packageInfo = pm.getPackageInfo(pkgName, flags);
            } catch (PackageManager.NameNotFoundException err) {
                Logger.INSTANCE.error(tag, prefix + pkgName + decrypt(556, 607, 3759));
                continue;
            } catch (Exception e) {
                Logger.INSTANCE.error(tag, prefix + pkgName + decrypt(517, 556, 4421));
                continue;
            }
            if (packageInfo.applicationInfo == null) {
                Logger.INSTANCE.error(tag, prefix + pkgName + decrypt(429, 457, 128));
                continue;
            }
            Signature[] sign = packageInfo.signatures;
            if (sign == null || sign.length <= 0) {
                Logger.INSTANCE.error(tag, prefix + pkgName + decrypt(505, 517, 93));
                continue;
            }
            // Only the first signature is hashed; any further signatures are ignored.
            byte[] certificate = sign[0].toByteArray();
            if (certificate.length == 0) {
                Logger.INSTANCE.error(tag, prefix + pkgName + decrypt(457, 475, 3722));
                continue;
            }

            try {
                // The digest of the raw certificate bytes is hex-encoded with HexUtils and becomes
                // the fingerprint used for both the signature path and the digest-list path.
                MessageDigest md = MessageDigest.getInstance(decrypt(475, 482, 3750));
                byte[] digest = md.digest(certificate);
                apkCertDigest = HexUtils.encode(digest, true);
            } catch (NoSuchAlgorithmException e) {
                Logger.INSTANCE.error(tag, prefix + pkgName + decrypt(482, 505, 6159));
                continue;
            }
            VerifyResult result = this.buildResult(packageInfo, apkCertDigest, pkgName, info.priority);

            if (result == null) {
                continue;
            }
            verifyList.add(result);
        }
        return verifyList;
    }

    /**
     * Entry point; configure must have been called first. It returns null when nothing matches the
     * query, and a possibly empty list when components exist but none of their packages pass.
     */
    public List<VerifyResult> verify() {
        PackageManager pm = this.context.getPackageManager();
        List<ResolveInfo> resolveInfoList = queryComponents(pm);
        if (resolveInfoList.size() == 0) {
            return null;
        }
        // Reads the manufacturer once per call, before any package is checked, because
        // matchMetaKey needs it inside the loop.
        this.manufacturer = (TextUtils.isEmpty(manufacturerClass)) ? Build.MANUFACTURER : getSystemProperty(manufacturerClass);
        // GET_META_DATA and GET_SIGNATURES are added to the caller's flags so that
        // applicationInfo.metaData and signatures are filled in for the checks below.
        return verifyPackages(resolveInfoList, pm, flags | PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
    }

    /**
     * Tries each signature/chain key pair whose keys appear in the metadata and accepts on the
     * first one that verifies, recording verify type 0 and the resolver priority. A pair that
     * fails is logged and the next pair is tried. If none verifies, the package may still pass
     * through the digest list with verify type 1.
     */
    private boolean verifyMetaEntries(Bundle meta, String appCertFp, String pkg, int priority) {
        String tag = decrypt(607, 621, 1844);
        for (Map.Entry<String, String> entry : metaKeyPairs.entrySet()) {
            if (meta.containsKey(entry.getKey()) || meta.containsKey(entry.getValue())) {
                if (verifyEntry(meta, pkg, appCertFp, entry.getKey(), entry.getValue())) {
                    this.verifyType = 0;
                    this.defaultScore = priority;
                    return true;
                } else {
                    Logger.INSTANCE.error(tag, decrypt(621, 656, 5457) + pkg);
                }
            }
        }

        if (this.hasValue(pkg, appCertFp)) {
            verifyType = 1;
            this.defaultScore = priorityMap.get(pkg);
            Logger.INSTANCE.info(tag, decrypt(656, 690, 934) + pkg);
            return true;
        }
        return false;
    }

    /**
     * Accepts only when both strings are non-empty, the chain parses to at least one certificate,
     * and the chain verifies against the certificate CertificateUtils.getSignatureCertificate
     * gives for this context. The first certificate must also match expectedSign and certSubject
     * and must verify signStr, decoded by ByteUtils, over the data encoded with a decoded charset
     * name.
     */
    private boolean verifySignature(String data, String signStr, String chain) {
        String tag = decrypt(690, 704, 5380);
        if (!TextUtils.isEmpty(signStr) && !TextUtils.isEmpty(chain)) {

            List<X509Certificate> certificates = CertificateUtils.getCertificateChain(chain);
            if (certificates.size() == 0) {
                Logger.INSTANCE.error(tag, decrypt(704, 722, 8440));
                return false;
            }

            if (!CertificateUtils.verifyChain(CertificateUtils.getSignatureCertificate(this.context), certificates)) {
                Logger.INSTANCE.error(tag, decrypt(722, 749, 1578));
                return false;
            }
            // The first certificate in the parsed chain is taken as the signer, so the chain must
            // list it first.
            X509Certificate cert = certificates.get(0);


            if (!CertificateUtils.matchesSubjectField(cert, this.expectedSign)) {
                Logger.INSTANCE.error(tag, decrypt(749, 762, 15));
                return false;
            }
            if (!CertificateUtils.matchesSubjectValue(cert, this.certSubject)) {
                Logger.INSTANCE.error(tag, decrypt(762, 775, 1328));
                return false;
            }
            byte[] dataBytes = null;
            try {
                dataBytes = data.getBytes(decrypt(775, 780, 8436));
            } catch (UnsupportedEncodingException e) {
                Logger.INSTANCE.errorWithCause(tag, decrypt(780, 824, 5483), e);
            }
            if (CertificateUtils.verifySignature(cert, dataBytes, ByteUtils.decode(signStr))) {
                return true;
            }
            Logger.INSTANCE.error(tag, decrypt(824, 844, 3569));
            return false;
        } else {
            Logger.INSTANCE.error(tag, decrypt(844, 859, 829));
            return false;
        }
    }


    /**
     * Requires both metadata keys to be present, then checks the signature over the package name
     * and the certificate fingerprint joined by a one-character decoded separator. This ties the
     * signature to one package and one signing certificate.
     */
    private boolean verifyEntry(Bundle meta, String pkgName, String appCertFp, String signElement, String signChain) {
        String tag = decrypt(859, 873, 4804);
        if (!meta.containsKey(signElement) || !meta.containsKey(signChain)) {
            Logger.INSTANCE.error(tag, decrypt(892, 905, 431) + pkgName + decrypt(905, 935, 9461));
            return false;
        }
        if (!verifySignature(pkgName + decrypt(873, 874, 1089) + appCertFp, meta.getString(signElement),
                meta.getString(signChain))) {
            Logger.INSTANCE.error(tag, decrypt(874, 892, 9133));
            return false;
        }


        return true;
    }

    /**
     * Stores every setting as passed, keeping the same map and list objects, so changes the caller
     * makes to them later are seen by verify.
     */
    public void configure(
            String action,
            String expectedSign,
            String certSubject,
            Map<String, String[]> valueMap,
            Map<String, Integer> priorityMap,
            int flags,
            List<String> whiteList,
            List<ServiceVerifyKit.MetaEntry> metaItems,
            int requiredCount,
            String pkgKey,
            String manufacturerClass,
            Intent intent,
            ServiceVerifyKit.Builder.ComponentType componentType,
            Map<String, String> metaKeyPairs) {
        this.action = action;
        this.expectedSign = expectedSign;
        this.certSubject = certSubject;
        this.valueMap = valueMap;
        this.priorityMap = priorityMap;
        this.flags = flags;
        this.whiteList = whiteList;
        this.metaItems = metaItems;
        this.requiredCount = requiredCount;
        this.pkgKey = pkgKey;
        this.manufacturerClass = manufacturerClass;
        this.intent = intent;
        this.componentType = componentType;
        this.metaKeyPairs = metaKeyPairs;
    }



    /**
     * Checks a single metadata bundle for one package and one key pair on its own; unlike
     * verifyMetaEntries, it does not change verifyType or defaultScore.
     */
    public boolean verifyBundle(Bundle meta, String appCertFp, String pkg, String signElement, String signChain) {
        String tag = decrypt(935, 949, 6847);
        if (meta == null) {
            Logger.INSTANCE.error(tag, decrypt(949, 956, 6808) + pkg + decrypt(956, 974, 4984));
            return false;
        }

        if (meta.containsKey(signElement) && meta.containsKey(signChain)
                && verifyEntry(meta, pkg, appCertFp, signElement, signChain)) {
            Logger.INSTANCE.error(tag, decrypt(974, 1010, 8486) + pkg);
            return true;
        }
        Logger.INSTANCE.error(tag, decrypt(1010, 1045, 4326) + pkg);
        return false;

    }
    /**
     * True only when pkg maps to a non-null array that contains appCertFp exactly, case included.
     * For example, {"p": ["AB"]} matches ("p", "AB") but not ("p", "ab"), and an unknown package
     * gives false.
     */
    public boolean hasValue(String pkg, String appCertFp) {
        if (valueMap.containsKey(pkg)) {
            String[] valueList = valueMap.get(pkg);
            if (valueList != null)
            {
                boolean contains = false;
                for (String s : valueList) {
                    if (appCertFp.equals(s)) {
                        contains = true;
                        break;
                    }
                }
                return contains;
            }
        }
        return false;
    }
}
