package com.huawei.updatesdk.service.appmgr.bean;

import com.huawei.updatesdk.base.core.task.bean.BaseBean;

/** A bean BeanFactory creates by its type key. */
public class UpdateBean extends BaseBean {
}
