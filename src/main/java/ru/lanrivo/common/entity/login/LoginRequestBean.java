/*
 * Login request whose five private fields are set only by the constructor, since the class exposes
 * no getters or setters.
 */
package ru.lanrivo.common.entity.login;

/**
 * 登录Request
 */
public class LoginRequestBean {

    private int loginType;
    private String phone;
    private String smsCode;
    private String phoneAreaCode;
    private String password;


    /**
     * The parameter order puts password before smsCode, unlike the field order, and areaCode is
     * stored as phoneAreaCode.
     */
    public LoginRequestBean(int loginType, String phone, String password, String smsCode, String areaCode) {
        this.loginType = loginType;
        this.phone = phone;
        this.password = password;
        this.smsCode = smsCode;
        this.phoneAreaCode = areaCode;
    }
}
