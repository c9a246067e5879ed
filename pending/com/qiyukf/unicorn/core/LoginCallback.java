/*
 * Receives the result of the token login that LoginManager.loginWithToken starts, and passes it
 * back into that manager. On success it marks a login as pending and cancels the queued retry,
 * then hands the result to login2. Failures and exceptions are only logged through the manager's
 * logger.
 */
package com.qiyukf.unicorn.core;

import com.qiyukf.nimlib.sdk.RequestCallback;

final class LoginCallback implements RequestCallback {
    public final LoginManager manager;

    /**
     * Produces to - from characters, each one an encodedChars entry in [from, to) XOR-ed with key;
     * to must not be less than from.
     */
    private static String decode(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int index = 0; index < to - from; index++) {
            chars[index] = (char) (encodedChars[from + index] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = new short[]{3271, 3280, 3268, 3264, 3280, 3270, 3265, 3321, 3290, 3282, 3292, 3291, 3324, 3291, 3283, 3290, 3221, 3292, 3270, 3221, 3280, 3277, 3286, 3280, 3269, 3265, 3292, 3290, 3291, 32196, 32211, 32199, 32195, 32211, 32197, 32194, 32250, 32217, 32209, 32223, 32216, 32255, 32216, 32208, 32217, 32150, 32223, 32197, 32150, 32211, 32196, 32196, 32217, 32196, 32150, 32213, 32217, 32210, 32211, 32139, 32205, 32203};

    public LoginCallback(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object result) {
        LoginResult loginResult = (LoginResult) result;
        // This must be set before login2 is called, because login2 does nothing unless
        // loginPending is true.
        LoginManager.getLoginPending(this.manager).set(true);
        // Removing the retry task stops a second token login from being started while this one is
        // handled.
        LoginManager.getHandler(this.manager).removeCallbacks(LoginManager.getRetryTask(this.manager));
        this.manager.login2(loginResult);
    }

    @Override
    public final void onFailed(int code) {
        LoginManager.getLogger(this.manager).info(decode(29, 62, 32182), (Object) code);
    }

    @Override
    public final void onException(Throwable exception) {
        LoginManager.getLogger(this.manager).error(decode(0, 29, 3253), exception);
    }
}
