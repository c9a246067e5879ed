package com.huawei.updatesdk.b.d;

/**
 * Holds one static listener shared by all requests. Setting it replaces the previous one, and
 * while it is null every response is dropped.
 */
public class f {

    private static com.huawei.updatesdk.service.otaupdate.b a;

    public static com.huawei.updatesdk.service.otaupdate.b a() {
        return a;
    }
        
    public static void a(com.huawei.updatesdk.service.otaupdate.b input) {
        a = input;
    }

    public static void a(boolean silent) {
        // Only silent checks pass the package name from the otaupdate f singleton. Non-silent
        // checks pass null.
        com.huawei.updatesdk.service.appmgr.bean.a localApp = new com.huawei.updatesdk.service.appmgr.bean.a(silent ? com.huawei.updatesdk.service.otaupdate.f.e().c() : null);
        com.huawei.updatesdk.b.g.b.a(localApp, new a(silent));
    }
    
    public static class a implements com.huawei.updatesdk.a.b.c.c.a {
        private boolean a;
        
        public a(boolean silent) {
            this.a = silent;
        }
        
        @Override
        public void a(com.huawei.updatesdk.a.b.c.c.c_2 taskParams, com.huawei.updatesdk.a.b.c.c.d_2 baseBean) {
            // empty
        }

        @Override
        public void b(com.huawei.updatesdk.a.b.c.c.c_2 taskParams, com.huawei.updatesdk.a.b.c.c.d_2 baseBean) {
            if (f.a() == null) {
                return;
            }
            // A response of another type takes the same a(...) path as a missing info. An
            // unsuccessful b takes the b(...) path instead.
            if (!(baseBean instanceof com.huawei.updatesdk.service.appmgr.bean.b)) {
                f.a().a(baseBean.d());
                return;
            }
            com.huawei.updatesdk.service.appmgr.bean.b result = (com.huawei.updatesdk.service.appmgr.bean.b) baseBean;
            if (!result.e()) {
                f.a().b(baseBean.d());
                return;
            }
            com.huawei.updatesdk.service.appmgr.bean.c_2 info = result.f();
            if (info == null) {
                f.a().a(baseBean.d());
                return;
            }
            // Only non-silent checks also hand info.d() to b.e.f.a(false) before the listener sees
            // the info.
            if (!a) {
                com.huawei.updatesdk.b.e.f.a(false).a(info.d());
            }
            f.a().a(info);
        }
    }
}
