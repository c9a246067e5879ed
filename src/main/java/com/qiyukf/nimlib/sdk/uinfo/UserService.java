package com.qiyukf.nimlib.sdk.uinfo;

/**
 * The user profile service.
 */
public interface UserService {
}
