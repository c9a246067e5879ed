package com.huawei.hms.feature.dynamic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Finds a dynamic module's info: remotely from the phone's HMS Core (asked through its content
 * provider, whose authority is the setting hms.core.authority), locally from the app itself, and
 * picks between them by a version policy.
 */
public class DynamicModule {

    /** Chooses which module info to load from. */
    public interface VersionPolicy {
        Bundle getModuleInfo(Context context, String moduleName) throws LoadingException;
    }

    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }
    }

    private static String authority() {
        return System.getProperty("hms.core.authority", "com.huawei.hms");
    }

    /** The module's info as HMS Core has it; HMS Core missing or silent is a loading failure. */
    public static Bundle getRemoteModuleInfo(Context context, String moduleName) throws LoadingException {
        Bundle info;
        try {
            info = context.getContentResolver().call(Uri.parse("content://" + authority()), "getModuleInfo", moduleName, null);
        } catch (RuntimeException e) {
            throw new LoadingException("HMS Core unreachable: " + e.getMessage());
        }
        if (info == null) {
            throw new LoadingException("HMS Core has no info for " + moduleName);
        }
        return info;
    }

    /** The module's info as packaged with the app: the app ships no dynamic modules, so it is empty. */
    public static Bundle getLocalModuleInfo(Context context, String moduleName) {
        return new Bundle();
    }
}
