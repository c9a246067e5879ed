/*
 * Checks whether a class is declared as an Android component in the current app's manifest and
 * reads some of its declared attributes. queryComponent picks a PackageManager lookup by the
 * class's component base type, logs each step, and copies the returned ComponentInfo into a
 * ComponentResult. isRegistered reduces that result to its found flag. Log tags and messages are
 * rebuilt at runtime from the XOR-encoded table at the bottom through decodeString.
 */
package com.qiyukf.nimlib.util;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import com.qiyukf.nimlib.log.facade.LogFacade;

public final class ComponentChecker {

    /**
     * 检测一个 Class 是否已在当前应用的 Manifest 里注册以及能查询到对应于 Class 的一些运行时属性值。
     */
    public static boolean isRegistered(final Context context, final Class clazz) {
        // False when clazz is null, extends none of the four component types, or the manifest
        // lookup throws.
        final ComponentResult result = queryComponent(context, clazz);
        return ComponentResult.checkFound(result);
    }

    /**
     * 获取组件的一些运行时属性
     *
     * @param clazz   组件类
     * @return ComponentResult
     */
    public static ComponentResult queryComponent(final Context context, final Class clazz) {

        // A fresh result has found false, so the early return for a null class already reports
        // "not registered".
        ComponentResult cr = new ComponentResult();

        // Takes table entries 0 to 13 with key 8362, giving a 14-character tag that the null-class
        // and failure logs share.
        String tag = decodeString(0, 14, 8362);

        if (clazz == null) {
            LogFacade.verbose(tag, decodeString(14, 54, 4667));
            return cr;
        }

        // 包管理器实例
        PackageManager pm = context.getPackageManager();
        // 组件的全称组件名
        ComponentName cn = new ComponentName(context.getPackageName(), clazz.getName());
        String componentName = String.valueOf(cn);
        LogFacade.logVerbose(decodeString(54, 70, 6216).concat(componentName));

        try {

            // Stays null when clazz extends none of the four base types; fillFrom then sets found
            // to false without an exception.
            ComponentInfo ci = null;

            // 获取在Manifest.xml里注册过的组件信息
            // GET_META_DATA 返回组件的meta标签
            // GET_SHARED_LIBRARY_FILES 返回每个组件用到的共享库
            if (Service.class.isAssignableFrom(clazz)) {
                // Only the first matching base type is queried. A component missing from the
                // manifest makes the PackageManager call throw NameNotFoundException, which the
                // catch below handles.
                LogFacade.logVerbose(clazz + decodeString(70, 81, 4843));
                ci = pm.getServiceInfo(cn, PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);

            } else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                LogFacade.logVerbose(clazz + decodeString(81, 102, 7211));
                // getReceiverInfo returns an ActivityInfo, so fillFrom records a receiver's
                // permission through its ActivityInfo branch.
                ci = pm.getReceiverInfo(cn, PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);

            } else if (Activity.class.isAssignableFrom(clazz)) {
                LogFacade.logVerbose(clazz + decodeString(102, 114, 6782));
                ci = pm.getActivityInfo(cn, PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);

            } else if (ContentProvider.class.isAssignableFrom(clazz)) {
                LogFacade.logVerbose(clazz + decodeString(114, 133, 6752));
                ci = pm.getProviderInfo(cn, PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);
            }

            // 组件信息描述类实例
            LogFacade.logVerbose(decodeString(133, 149, 2169).concat(String.valueOf(ci)));

            ComponentResult.fillFrom(cr, ci);
        } catch (Exception e) {      // 找不到组件则标记为未注册
            // Any exception from the lookups ends here. Only found is reset, and every other field
            // keeps its default.
            LogFacade.debugWithCause(tag, decodeString(149, 187, 6613), e);
            ComponentResult.markNotFound(cr);
        }

        return cr;
    }

    /**
     * 组件的部分运行时属性描述类
     */
    public static final class ComponentResult {

        /**
         * Starts false so that every path that skips fillFrom still reads as not registered.
         */
        private boolean found = false;        // 组件是否已注册

        private boolean enabled;      // 是否启用

        private boolean exported;     // 是否导出

        /**
         * Set for services, activities and receivers. It stays null for providers.
         */
        private String permission;

        private String processName;

        /**
         * Set only when the component is a ContentProvider.
         */
        private String authority;

        /**
         * Instances come only from queryComponent, which always returns a non-null result.
         */
        private ComponentResult() {
        }

        /**
         * A null ci means no lookup ran, so only found is cleared. Otherwise it copies the common
         * flags and process name, then the permission or authority that fits the concrete
         * ComponentInfo subtype.
         */
        public static void fillFrom(final ComponentResult cr, final ComponentInfo ci) {
            if (ci == null) {
                cr.found = false;
                return;
            } else {
                cr.found = true;
            }

            cr.enabled = ci.enabled;
            cr.exported = ci.exported;
            cr.processName = ci.processName;

            if (ci instanceof ServiceInfo) {
                cr.permission = ((ServiceInfo) ci).permission;
            } else if (ci instanceof ActivityInfo) {
                cr.permission = ((ActivityInfo) ci).permission;
            } else if (ci instanceof ProviderInfo) {
                cr.authority = ((ProviderInfo) ci).authority;
            }
        }

        public static boolean checkFound(final ComponentResult cr) {
            return cr.found;
        }

        /**
         * Always returns false, so callers can return its value directly as the registration
         * answer.
         */
        public static boolean markNotFound(final ComponentResult cr) {
            cr.found = false;
            return false;
        }

        public final String getProcessName() {
            return processName;
        }

        public final String getAuthority() {
            return authority;
        }

        public final boolean isFound() {
            return found;
        }
    }


    /**
     * 异或编码的字符串数据
     */
    private static short[] encodedStrings = new short[]{8423, 8395, 8388, 8387, 8396, 8399, 8409, 8414, 8418, 8399
            , 8390, 8410, 8399, 8408, 4700, 4702, 4687, 4728, 4692, 4694, 4683, 4692, 4693, 4702, 4693, 4687, 4722
            , 4693, 4701, 4692, 4729, 4674, 4725, 4698, 4694, 4702, 4635, 4696, 4695, 4698, 4680, 4680, 4725, 4698
            , 4694, 4702, 4635, 4690, 4680, 4635, 4693, 4686, 4695, 4695, 6155, 6183, 6181, 6200, 6183, 6182, 6189
            , 6182,
            6204, 6150, 6185, 6181, 6189, 6248, 6261, 6248, 4811, 4738, 4760, 4811, 4792, 4750, 4761, 4765, 4738
            , 4744, 4750, 7179, 7234, 7256, 7179, 7273, 7257, 7236, 7242, 7247, 7240, 7242, 7256, 7263, 7289, 7246
            , 7240, 7246, 7234, 7261, 7246, 7257, 6750, 6679, 6669, 6750, 6719, 6685, 6666, 6679, 6664, 6679, 6666
            , 6663, 6720, 6665, 6675, 6720, 6691, 6671, 6670, 6676, 6661, 6670, 6676, 6704, 6674, 6671, 6678, 6665
            , 6660, 6661, 6674, 2106, 2070, 2068, 2057, 2070, 2071, 2076, 2071, 2061, 2096, 2071, 2079, 2070, 2137
            , 2116,
            2137, 6578, 6576, 6561, 6550, 6586, 6584, 6565, 6586, 6587, 6576, 6587, 6561, 6556, 6587, 6579, 6586
            , 6551,
            6572, 6555, 6580, 6584, 6576, 6645, 6561, 6589, 6567, 6586, 6562, 6645, 6576, 6573, 6582, 6576, 6565
            , 6561,
            6588, 6586, 6587};

    /**
     * Builds a string of end - start chars, each one being table entry start + i XORed with base.
     * For example, (14, 54, 4667) reads 40 entries and yields 40 chars. The range must lie within
     * the table, or the array access throws.
     */
    private static String decodeString(int start, int end, int base) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++)
            cs[i] = (char) (encodedStrings[start + i] ^ base);
        return new String(cs);
    }

}
