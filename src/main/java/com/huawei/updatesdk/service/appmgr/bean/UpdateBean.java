package com.huawei.updatesdk.service.appmgr.bean;

import com.huawei.updatesdk.base.core.task.bean.BaseBean;

/** The answer of an update check: the newer version offered (c_2), or none. */
public class UpdateBean extends BaseBean {
    public c_2 info;

    public c_2 f() {
        return info;
    }
}
