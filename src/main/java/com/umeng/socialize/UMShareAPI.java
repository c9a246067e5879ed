package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.manager.PlatformManager;
import com.umeng.socialize.utils.ContextUtil;

/** The share SDK's entry: one per process, dispatching through PlatformManager. */
public class UMShareAPI {
    private static UMShareAPI instance;
    private final PlatformManager router;

    private UMShareAPI(Context context) {
        ContextUtil.setContext(context);
        this.router = new PlatformManager(context);
        this.router.setContext(context);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void doShare(Activity activity, ShareAction shareAction, UMShareListener listener) {
        router.share(activity, shareAction, listener);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return router.isInstall2(activity, platform);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        router.onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        router.release();
    }
}
