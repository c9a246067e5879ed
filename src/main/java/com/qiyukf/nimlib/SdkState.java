/*
 * Process-wide static holder of SDK session state: mode, login status, session id, connection,
 * sync and foreground flags, timeouts, a callback list and a bit set of flags. All access goes
 * through static accessors with no instance. Only setMode, setStatus and getStatus are
 * synchronized; the other fields are read and written with no locking.
 */
package com.qiyukf.nimlib;

import com.qiyukf.nimlib.config.AuthInfo;
import com.qiyukf.nimlib.log.SdkLogger;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.ModeCode;
import com.qiyukf.nimlib.sdk.StatusCode;

import java.util.ArrayList;

public class SdkState {

    private static boolean syncing;

    private static boolean connected;

    private static ArrayList<AuthInfo> callbacks;

    private static boolean foreground;

    private static int connectTimeout;

    private static int idleTimeout;

    /**
     * Bit set where value 1 is read by isAutoLoginFlag and value 2 by isReadOnlyFlag.
     */
    private static int flags;

    public static void addFlags(int flag) {
        // Only ORs bits in; nothing here clears them. For example addFlags(1) then addFlags(2)
        // leaves flags = 3, so both checks return true.
        SdkState.flags = flags | flag;
    }

    /**
     * Stays INIT until setMode is called.
     */
    private static ModeCode mode = ModeCode.INIT;

    public static synchronized void setMode(ModeCode m) {
        mode = m;
        // Each mode change is recorded through SdkLogger, with the new mode appended to a masked
        // prefix.
        SdkLogger.record(unmask(0, 16, 6253) + mode);
    }

    /**
     * Stays UNLOGIN until setStatus is called.
     */
    private static StatusCode status = StatusCode.UNLOGIN;

    private static String sessionId = "";

    public static synchronized void setStatus(StatusCode sc) {
        // The new status is logged before it is assigned, under the class lock that getStatus also
        // takes.
        LogFacade.error(unmask(16, 24, 1986), unmask(24, 38, 2925) + sc);
        status = sc;
    }

    public static void setSessionId(String sessionId) {
        SdkState.sessionId = sessionId;
    }

    public static void setCallbacks(ArrayList<AuthInfo> callbacks) {
        // Stores the caller's list reference, so later changes to that list show through
        // getCallbacks.
        SdkState.callbacks = callbacks;
    }

    public static void setConnected(boolean connected) {
        SdkState.connected = connected;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnectTimeout(int timeout) {
        connectTimeout = timeout;
    }

    public static void setSyncing(boolean syncing) {
        SdkState.syncing = syncing;
    }

    public static boolean isSyncing() {
        return syncing;
    }

    public static void setIdleTimeout(int millis) {
        idleTimeout = millis;
    }

    public static void setForeground(boolean foreground) {
        SdkState.foreground = foreground;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static synchronized StatusCode getStatus() {
        return status;
    }

    /**
     * Unlike setMode, reads the field without the class lock.
     */
    public static ModeCode getMode() {
        return mode;
    }

    /**
     * Masked log text: 0 to 16 for setMode, and 16 to 24 and 24 to 38 for the tag and prefix in
     * setStatus.
     */
    private static short[] masked = { 6174, 6152, 6169, 6221, 6174, 6153, 6150, 6221, 6144, 6146, 6153, 6152, 6221, 6169, 6146, 6221, 1937, 1926, 1929, 1937, 1974, 1955, 1974, 1959, 2846, 2824, 2841, 2893, 2846, 2841, 2828, 2841, 2840, 2846, 2893, 2841, 2818, 2893 };

    // 还原混淆的字符串
    private static String unmask(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (masked[start + index] ^ key);
        }
        return new String(chars);
    }

    public static boolean isAutoLoginFlag() {
        // Non-zero only when bit value 1 is set; for example flags = 2 returns false.
        return (flags & 1) != 0;
    }

    public static boolean isReadOnlyFlag() {
        return (flags & 2) != 0;
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static int getIdleTimeout() {
        return idleTimeout;
    }

    public static ArrayList<AuthInfo> getCallbacks() {
        return callbacks;
    }

}
