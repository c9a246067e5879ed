/*
 * Handles the server reply to the logout that LoginManager.loginUser submits through ConfigManager
 * when a bound user logs out. On success it tears down the local login: NIM logout outside mix
 * mode, the stored credentials, the user id, the account prefs and the session. It reports 200 to
 * the waiting logout callback only after that. On failure the server code is passed through, and
 * an exception is reported as 408; in both cases local state is left as it was.
 */
package com.qiyukf.unicorn.core;

import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.AuthService;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.prefs.UnicornPrefs;

final class LogoutCallback implements RequestCallback {
    public final LoginManager manager;

    private static String decode(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int index = 0; index < to - from; index++) {
            chars[index] = (char) (encodedChars[from + index] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = new short[]{5401, 5402, 5394, 5402, 5376, 5377, 5461, 5404, 5382, 5461, 5392, 5389, 5398, 5392, 5381, 5377, 5404, 5402, 5403, 5448, 5390, 5384, 27058, 27057, 27065, 27057, 27051, 27050, 27134, 27063, 27053, 27134, 27064, 27071, 27063, 27058, 27067, 27066, 27134, 27069, 27057, 27066, 27067, 27107, 27045, 27043, 22766, 22767, 22727, 22766, 22771, 22756, 22760, 22758, 22767, 22733, 22766, 22758, 22766, 22772, 22773, 22689, 22770, 22773, 22752, 22773, 22772, 22770, 22716, 22689, 22740, 22735, 22733, 22734, 22726, 22728, 22735};

    public LogoutCallback(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onException(Throwable exception) {
        // An exception has no server code, so it is reported as 408.
        LoginManager.notifyLogoutResult(this.manager, 408);
        LoginManager.getLogger(this.manager).info(decode(0, 22, 5493), exception);
    }

    @Override
    public final void onFailed(int code) {
        LoginManager.notifyLogoutResult(this.manager, code);
        LoginManager.getLogger(this.manager).info(decode(22, 46, 27102), (Object) code);
    }

    @Override
    public final void onSuccess(Object result) {
        // In mix mode the NIM login is left in place, and only the stored state below is cleared.
        if (!Unicorn2.getOptions().isMixSDK) {
            NIMClient.getService(AuthService.class).logout();
            SdkState.setStatus(StatusCode.UNLOGIN);
        }
        LoginManager.clearLoginInfo();
        LoginManager.getLogger(this.manager).info(decode(46, 77, 22657));
        LoginManager.clearUserId(this.manager);
        UnicornPrefs.removeAccount();
        UnicornPrefs.putStringField(null);
        UnicornPrefs.putSecondary(null);
        UnicornPrefs.putTertiary(null);
        if (Unicorn2.getSession() != null) {
            Unicorn2.getSession().stop();
        }
        // Notification comes last, so the caller sees the fully cleared state.
        LoginManager.notifyLogoutResult(this.manager, 200);
    }
}
