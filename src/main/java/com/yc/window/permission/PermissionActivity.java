/*
 * Asks the user for overlay permission through a short-lived activity. requestPermission records
 * the caller's callback in a static list, installs a dispatching callback and starts this activity
 * in a new task, and onCreate at once launches the overlay request. onActivityResult then checks
 * the permission, notifies the recorded callbacks through the dispatcher, clears the list and
 * finishes. The two static fields are the state shared between the static request and the
 * activity.
 */
package com.yc.window.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.OverlayPermissionHelper;

public class PermissionActivity extends AppCompatActivity {

    public static PermissionCallback pendingCallback;
    public static List<PermissionCallback> callbacks;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OverlayPermissionHelper.requestOverlayPermission(this);
    }

    public static List getCallbacks() {
        return callbacks;
    }

    public static synchronized void requestPermission(Context context, PermissionCallback callback) {
        // Callers that arrive before a result are added to the same list, so one result notifies
        // all of them; the list is created again after each reset to null.
        if (callbacks == null) callbacks = new ArrayList();
        callbacks.add(callback);
        // 把结果分发给所有已登记的回调
        pendingCallback = new PermissionCallback() {
            public void onDenied() {
                Iterator iterator = getCallbacks().iterator();
                while(true) {
                    if (!iterator.hasNext())
                        return;
                    ((PermissionActivity.PermissionCallback)iterator.next()).onDenied();
                }

            }

            public void onSuccess() {
                Iterator iterator = getCallbacks().iterator();
                while(true) {
                    if (!iterator.hasNext())
                        return;
                    ((PermissionActivity.PermissionCallback)iterator.next()).onSuccess();
                }

            }

        };
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Below API 23, or when no callbacks are recorded, no callback fires, but the list is
        // still cleared and the activity closed.
        if (Build.VERSION.SDK_INT >= 23 && callbacks != null) {
            if (OverlayPermissionHelper.canDrawOverlays(this)) {
                pendingCallback.onSuccess();
            } else {
                pendingCallback.onDenied();
            }
        }
        callbacks = null;
        finish();
    }

    public interface PermissionCallback {
        void onDenied();

        void onSuccess();
    }
}
