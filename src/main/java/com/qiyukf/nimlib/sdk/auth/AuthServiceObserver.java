package com.qiyukf.nimlib.sdk.auth;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.StatusCode;

/**
 * Observers of the login: the online status of the link.
 */
public interface AuthServiceObserver {

    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
