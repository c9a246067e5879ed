package com.huawei.hms.framework.network.grs;

import android.text.TextUtils;

/**
 * The GRS client's app-wide settings: the brand whose folder holds its assets and the name of
 * the app's own GRS config. The app sets neither, so the assets sit at the root.
 */
public class GrsApp {

    private static final GrsApp INSTANCE = new GrsApp();

    private final String brand = "";
    private final String appConfigName = "";

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The brand's asset folder followed by the separator; empty when no brand is set. */
    public String getBrand(String separator) {
        return TextUtils.isEmpty(brand) ? "" : brand + separator;
    }

    public String getAppConfigName() {
        return appConfigName;
    }
}
