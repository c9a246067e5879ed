package ru.lanrivo.common.entity.login;

/**
 * The answer of a login call: the access token that later calls send.
 */
public class LoginBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
