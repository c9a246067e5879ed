package com.qiyukf.nimlib.config;

import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

/**
 * One other client logged in to the same account, as the login and extra-list replies list it:
 * the reply's property map for that client.
 */
public class AuthInfo {

    private final SparseStringMap properties;

    private AuthInfo(SparseStringMap properties) {
        this.properties = properties;
    }

    public static AuthInfo parse(SparseStringMap properties) {
        return new AuthInfo(properties);
    }
}
