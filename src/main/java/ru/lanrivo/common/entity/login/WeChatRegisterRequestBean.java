/*
 * Registration request holding an open id, phone, SMS code and area code as private strings.
 */
package ru.lanrivo.common.entity.login;

/**
 * 微信注册Requset
 */
public class WeChatRegisterRequestBean {

    /**
     * openId : string
     * phone : string
     * smsCode : string
     * phoneAreaCode : string
     */

    private String openId;
    private String phone;
    private String smsCode;
    private String phoneAreaCode;

    /**
     * This constructor is the only way to set the fields, since there are no setters, and it
     * stores arguments as given, nulls included.
     */
    public WeChatRegisterRequestBean(String openId, String phone, String smsCode, String phoneAreaCode) {
        this.openId = openId;
        this.phone = phone;
        this.smsCode = smsCode;
        this.phoneAreaCode = phoneAreaCode;
    }
}
