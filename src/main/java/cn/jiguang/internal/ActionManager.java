package cn.jiguang.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.log.Logger2;

/**
 * The modules registered with the core: each SDK type (push, stats ...) names the class of its
 * JDispatchAction. The core's dispatcher builds its action table from them, reports carry their
 * versions, and an intent for a module is handed to its action.
 */
public class ActionManager {
    private static final String TAG = "ActionManager";
    private static final Map<String, String> ACTIONS = new ConcurrentHashMap<>();
    private static final ActionManager INSTANCE = new ActionManager();

    public static ActionManager getInstance() {
        return INSTANCE;
    }

    public static void addAction(String sdkType, String className) {
        if (!TextUtils.isEmpty(sdkType) && !TextUtils.isEmpty(className)) {
            ACTIONS.put(sdkType, className);
        }
    }

    public static Map<String, String> getActionMap() {
        return ACTIONS;
    }

    /** A new table of the registered modules' actions; a class that can't be made is left out (logged). */
    public static HashMap<String, JDispatchAction> getDispatchActionMap() {
        HashMap<String, JDispatchAction> actions = new HashMap<>();
        for (Map.Entry<String, String> entry : ACTIONS.entrySet()) {
            try {
                Object action = Class.forName(entry.getValue()).newInstance();
                if (action instanceof JDispatchAction) {
                    actions.put(entry.getKey(), (JDispatchAction) action);
                }
            } catch (Throwable t) {
                Logger2.warn(TAG, "action " + entry.getKey() + ": " + t);
            }
        }
        return actions;
    }

    /** Puts each module's SDK version under its type into json; false when no module has one. */
    public static boolean wrapSdkTypeVersionInfo(JSONObject json) {
        boolean any = false;
        for (Map.Entry<String, JDispatchAction> entry : getDispatchActionMap().entrySet()) {
            String version = entry.getValue().getSdkVersion(entry.getKey());
            if (!TextUtils.isEmpty(version)) {
                try {
                    json.put(entry.getKey(), version);
                    any = true;
                } catch (Throwable t) {
                    Logger2.warn(TAG, "version of " + entry.getKey() + ": " + t);
                }
            }
        }
        return any;
    }

    public void wrapSdkVersionInfo(JSONObject json) {
        wrapSdkTypeVersionInfo(json);
    }

    /** Hands an intent for the module of sdkType to its action, as an action run in the core's service. */
    public void handleMessage(Context context, String sdkType, Intent intent) {
        String className = sdkType == null ? null : ACTIONS.get(sdkType);
        if (className == null || intent == null) {
            Logger2.warn(TAG, "no action for " + sdkType);
            return;
        }
        JDispatchAction action = getDispatchActionMap().get(sdkType);
        if (action != null) {
            action.onActionRun(context, sdkType, intent.getAction(), intent.getExtras());
        }
    }
}
