package com.huawei.updatesdk.service.otaupdate;

import android.content.Context;

import com.huawei.updatesdk.base.app.context.AppContextHolder;

/**
 * The update SDK's state for this app: the package whose updates are checked (the app's own), the
 * service country (none set: the store's default address is used) and the store address last
 * read from the store app.
 */
public final class UpdateSdkState {
    private static final UpdateSdkState INSTANCE = new UpdateSdkState();

    private volatile String storeUrl;

    private UpdateSdkState() {
    }

    public static UpdateSdkState getInstance() {
        return INSTANCE;
    }

    /** The service country: this app sets none, so it is empty. */
    public String getServiceCountry() {
        return "";
    }

    /** Keeps the store address read from the store app. */
    public void setStoreUrl(String url) {
        storeUrl = url;
    }

    /** The package whose updates are checked: this app's. */
    public String getPackageName() {
        Context context = AppContextHolder.getInstance().getContext();
        return context == null ? null : context.getPackageName();
    }
}
