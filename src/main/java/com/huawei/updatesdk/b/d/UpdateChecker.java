package com.huawei.updatesdk.b.d;

import com.huawei.updatesdk.asset.ListenerProvider;
import com.huawei.updatesdk.base.core.task.bean.BaseBean;
import com.huawei.updatesdk.base.core.task.bean.TaskCallback;
import com.huawei.updatesdk.base.core.task.bean.TaskParams;
import com.huawei.updatesdk.executor.TaskRegistry;
import com.huawei.updatesdk.service.appmgr.bean.UpdateBean;
import com.huawei.updatesdk.service.config.SdkConfig;

/**
 * Holds one static listener shared by all requests. Setting it replaces the previous one, and
 * while it is null every response is dropped.
 */
public class UpdateChecker {

    private static com.huawei.updatesdk.service.otaupdate.UpdateCheckListener a;

    public static com.huawei.updatesdk.service.otaupdate.UpdateCheckListener getListener() {
        return a;
    }
        
    public static void setListener(com.huawei.updatesdk.service.otaupdate.UpdateCheckListener input) {
        a = input;
    }

    public static void check(boolean silent) {
        // Only silent checks pass the package name from the UpdateSdkState singleton. Non-silent
        // checks pass null.
        SdkConfig localApp = new SdkConfig(silent ? com.huawei.updatesdk.service.otaupdate.UpdateSdkState.getInstance().getPackageName() : null);
        TaskRegistry.createTask(localApp, new CheckCallback(silent));
    }
    
    public static class CheckCallback implements TaskCallback {
        private boolean a;
        
        public CheckCallback(boolean silent) {
            this.a = silent;
        }
        
        @Override
        public void a(TaskParams taskParams, BaseBean baseBean) {
            // empty
        }

        @Override
        public void b(TaskParams taskParams, BaseBean baseBean) {
            if (UpdateChecker.getListener() == null) {
                return;
            }
            // A response of another type takes the same onNoUpdate path as a missing info. An
            // unsuccessful answer takes the onCheckFailed path instead.
            if (!(baseBean instanceof UpdateBean)) {
                UpdateChecker.getListener().onNoUpdate(baseBean.rtnCode);
                return;
            }
            UpdateBean result = (UpdateBean) baseBean;
            if (!result.e()) {
                UpdateChecker.getListener().onCheckFailed(baseBean.rtnCode);
                return;
            }
            com.huawei.updatesdk.service.appmgr.bean.c_2 info = result.f();
            if (info == null) {
                UpdateChecker.getListener().onNoUpdate(baseBean.rtnCode);
                return;
            }
            // Only non-silent checks also hand info.d() to ListenerProvider.getProvider(false) before
            // the listener sees the info.
            if (!a) {
                ListenerProvider.getProvider(false).a(info.d());
            }
            UpdateChecker.getListener().onUpdate(info);
        }
    }
}
