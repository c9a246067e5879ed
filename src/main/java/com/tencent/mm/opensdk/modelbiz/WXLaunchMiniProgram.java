package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Opening a WeChat mini program. */
public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {
        public String userName;
        public String path = "";
        /** 0 release, 1 test, 2 preview. */
        public int miniprogramType = 0;

        @Override
        public int getType() {
            return 19;
        }

        @Override
        public boolean checkArgs() {
            return userName != null && !userName.isEmpty() && miniprogramType >= 0 && miniprogramType <= 2;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_launch_wxminiprogram_username", userName);
            bundle.putString("_launch_wxminiprogram_path", path);
            bundle.putInt("_launch_wxminiprogram_type", miniprogramType);
        }
    }
}
