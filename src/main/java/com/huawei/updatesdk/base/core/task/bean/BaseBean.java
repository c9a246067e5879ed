package com.huawei.updatesdk.base.core.task.bean;

/**
 * The answer of an update check: the return code (0 answered) and, when there is one, the newer
 * version offered; with no newer version, there is no update.
 */
public class BaseBean {
    public int rtnCode;
    public String rtnDesc = "";
    public String newVersionName;
    public int newVersionCode;

    /** Whether the check was answered. */
    public boolean e() {
        return rtnCode == 0;
    }

    public boolean hasUpdate() {
        return rtnCode == 0 && newVersionName != null;
    }
}
