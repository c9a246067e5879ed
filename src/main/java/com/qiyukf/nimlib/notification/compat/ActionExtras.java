package com.qiyukf.nimlib.notification.compat;

import android.app.Notification;
import android.app.RemoteInput;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

/**
 * Adds the backport's actions to a platform builder and keeps each action's extras (with its
 * remote inputs flattened by ActionBundles), indexed by the action's position.
 */
final class ActionExtras {

    private static final String KEY_REMOTE_INPUTS = "android.support.remoteInputs";

    private ActionExtras() {
    }

    /**
     * Adds the action to the builder and returns the extras kept for it.
     */
    public static Bundle addAction(Notification.Builder builder, NotificationBase.Action action) {
        Notification.Action.Builder actionBuilder =
                new Notification.Action.Builder(action.getIcon(), action.getTitle(), action.getActionIntent());
        RemoteInput[] remoteInputs = RemoteInputs.toRemoteInputs(action.getRemoteInputs());
        if (remoteInputs != null) {
            for (RemoteInput remoteInput : remoteInputs) {
                actionBuilder.addRemoteInput(remoteInput);
            }
        }
        Bundle extras = action.getExtras() != null ? new Bundle(action.getExtras()) : new Bundle();
        actionBuilder.addExtras(extras);
        builder.addAction(actionBuilder.build());
        Bundle kept = new Bundle(extras);
        Bundle[] inputBundles = ActionBundles.toBundles(action.getRemoteInputs());
        if (inputBundles != null) {
            kept.putParcelableArray(KEY_REMOTE_INPUTS, inputBundles);
        }
        return kept;
    }

    /**
     * The non-null extras by action position, or null when there are none.
     */
    public static SparseArray<Bundle> toSparseArray(List<Bundle> bundles) {
        SparseArray<Bundle> result = null;
        for (int i = 0; i < bundles.size(); i++) {
            Bundle bundle = bundles.get(i);
            if (bundle != null) {
                if (result == null) {
                    result = new SparseArray<>();
                }
                result.put(i, bundle);
            }
        }
        return result;
    }
}
