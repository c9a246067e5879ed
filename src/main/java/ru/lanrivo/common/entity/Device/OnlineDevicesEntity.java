package ru.lanrivo.common.entity.Device;

import java.io.Serializable;

/**
 * A terminal (app or watch) where the account is logged in.
 */
public class OnlineDevicesEntity implements Serializable {
    private String appCode;
    private String appName;
    private String module;

    public String getAppCode() {
        return appCode;
    }

    public String getAppName() {
        return appName;
    }

    public String getModule() {
        return module;
    }
}
