package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.broadcast.ChannelHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.utils.Log;

/**
 * Makes the app's link to WeChat: registering announces the app to WeChat by broadcast
 * (ChannelHelper), a request starts WeChat's entry screen with the request in the extras.
 */
public final class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String ENTRY_ACTIVITY = "com.tencent.mm.plugin.base.stub.WXEntryActivity";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context, appId);
    }

    private static final class WXApiImpl implements IWXAPI {
        private final Context context;
        private String appId;

        WXApiImpl(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            this.appId = id;
            if (!isWXAppInstalled()) {
                return false;
            }
            ChannelHelper.BroadcastRequest request = new ChannelHelper.BroadcastRequest();
            request.action = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";
            request.permission = "com.tencent.mm.permission.MM_MESSAGE";
            request.appId = id;
            request.timestamp = System.currentTimeMillis();
            return ChannelHelper.sendBroadcastRequest(context, request);
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled() || !req.checkArgs()) {
                Log.e("MicroMsg.SDK.WXApi", "sendReq failed: WeChat missing or bad request");
                return false;
            }
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(WECHAT_PACKAGE, ENTRY_ACTIVITY));
            intent.putExtras(bundle);
            intent.putExtra("_mmessage_appPackage", context.getPackageName());
            intent.putExtra("_mmessage_content", "weixin://sendreq?appid=" + appId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                Log.e("MicroMsg.SDK.WXApi", "sendReq failed: " + e.getMessage());
                return false;
            }
        }
    }
}
