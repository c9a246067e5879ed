package cn.jpush.android.local;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.helper.IdGenerator;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.tagalias.PendingManager;
import cn.jpush.android.tagalias.TagAliasHelper;

/**
 * Runs actions of the push module: a push-status request to the server (protoType 4, queued with
 * PendingManager so the reply finds it, as TagAliasHelper.handleRequest does), a single named
 * action handed to the core, and the lookup of a platform class among the loaded plugins.
 */
public class ActionHelper {
    private static final ActionHelper INSTANCE = new ActionHelper();

    public static ActionHelper getInstance() {
        return INSTANCE;
    }

    public void setPushStatusWithCallBack(Context context, int protoType, int action) {
        long sequence = IdGenerator.nextId();
        if (PendingManager.getInstance().notifyError(context, protoType, sequence, action)) {
            return;
        }
        PendingManager.getInstance().addAction(protoType, action, sequence, null, null, null);
        TagAliasHelper.sendSimpleRequest(context, sequence, action);
    }

    public void doSingleAction(Context context, String action, Bundle bundle) {
        JCoreHelper.runActionWithService(context, "JPUSH", action, bundle);
    }

    /** The class of a third-party platform's plugin, or null when it is not in this build. */
    public Class<?> getClassInPlugin(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable t) {
            return null;
        }
    }
}
