package com.huawei.updatesdk.service.otaupdate;

import com.huawei.updatesdk.service.appmgr.bean.c_2;

/**
 * The app's listener of update checks (UpdateChecker holds one): told the newer version when
 * there is one, that there is no update (with the answer's return code), or that the check failed.
 */
public interface UpdateCheckListener {
    void onUpdate(c_2 info);

    void onNoUpdate(int status);

    void onCheckFailed(int status);
}
