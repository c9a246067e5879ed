package com.qiyukf.nimlib.sdk.uinfo;

/**
 * Observers of user profile changes.
 */
public interface UserServiceObserve {
}
