package cn.jpush.android.timeformat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.Logger;

/**
 * Opens what an in-app message points at: a banner's click hands over its URI, a received in-app
 * message its deep link (else its link). The URI is opened as a view intent, in the given package
 * when one is named; flags -1 means a new task.
 */
public class InAppDispatcher {
    private static final String TAG = "InAppDispatcher";
    private static final InAppDispatcher INSTANCE = new InAppDispatcher();

    public static InAppDispatcher getInstance() {
        return INSTANCE;
    }

    /** True when an activity was started for the URI. */
    public boolean dispatch(Context context, int flags, String uri, Bundle extras, String packageName) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(flags == -1 ? Intent.FLAG_ACTIVITY_NEW_TASK : flags);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            if (extras != null) {
                intent.putExtras(extras);
            }
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Logger.w(TAG, "nothing opens " + uri);
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            Logger.w(TAG, "open " + uri + " failed: " + t.getMessage());
            return false;
        }
    }

    public void dispatch(Context context, PushMessage message) {
        String uri = TextUtils.isEmpty(message.deeplink) ? message.linkUrl : message.deeplink;
        dispatch(context, -1, uri, null, null);
    }
}
