package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

import java.nio.ByteBuffer;

/**
 * What a module built on the core (push, stats ...) registers with the core's dispatcher under its
 * key: its version and the flags and priorities with which it joins registration and login, and
 * the handlers for the packets, time-outs, events and actions the core routes to it. A module
 * overrides what it takes part in; the rest answers "nothing to add".
 */
public abstract class JDispatchAction {

    public abstract String getSdkVersion(String key);

    /** A packet the server sent in answer to a request of this module. */
    public abstract void dispatchMessage(Context context, String key, int command, int version, long rid,
            long requestId, ByteBuffer body);

    /** A request of this module that got no answer in time. */
    public void dispatchTimeOutMessage(Context context, String key, long rid, int command) {
    }

    /** A connection event of the core (connected, disconnected, logged in ...). */
    public void onEvent(Context context, String key, int event, int code, String message) {
    }

    /** An action the module asked the core to run in its service. */
    public void onActionRun(Context context, String key, String action, Bundle bundle) {
    }

    /** Data the module adds to a login or registration packet (command cmd); null for none. */
    public Object beforLogin(Context context, String key, int cmd, String name) {
        return null;
    }

    /** Data the module keeps for the given command; null for none. */
    public Object getDataByCmd(Context context, int cmd) {
        return null;
    }

    /** Whether the module lets the core go on with the numbered step. */
    public boolean checkAction(String key, int step) {
        return true;
    }

    public short getRegPriority(String key) {
        return 0;
    }

    public short getLogPriority(String key) {
        return 0;
    }

    /** Whether packets of this command from the server go to the module; by default none do. */
    public boolean isSupportedCMD(String key, int command) {
        return false;
    }

    /** The module's own info (its positive id under the core's key) for the core; null for none. */
    public Bundle getPInfo(String key) {
        return null;
    }

    public short getRegFlag(String key) {
        return 0;
    }

    public short getLoginFlag(String key) {
        return 0;
    }

    public short getUserCtrlProperty(String key) {
        return 0;
    }
}
