// Stand-in for Huawei's system class ApplicationInfoEx (present only on Huawei phones): no Huawei flags are set on this machine.
package com.huawei.android.content.pm;

import android.content.pm.ApplicationInfo;

public class ApplicationInfoEx {

    public ApplicationInfoEx(ApplicationInfo applicationInfo) {
    }

    public int getHwFlags() {
        return 0;
    }
}
