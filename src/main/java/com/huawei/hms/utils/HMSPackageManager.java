package com.huawei.hms.utils;

import android.content.Context;

/**
 * The HMS base's view of HMS Core's package: one per process; remembers whether HMS Core's
 * old signing certificate is to be used (set when the new one is not in the app's key store).
 */
public class HMSPackageManager {

    private static HMSPackageManager instance;

    private volatile boolean useOldCertificate;

    private HMSPackageManager() {
    }

    public static synchronized HMSPackageManager getInstance(Context context) {
        if (instance == null) {
            instance = new HMSPackageManager();
        }
        return instance;
    }

    public void setUseOldCertificate(boolean useOldCertificate) {
        this.useOldCertificate = useOldCertificate;
    }
}
