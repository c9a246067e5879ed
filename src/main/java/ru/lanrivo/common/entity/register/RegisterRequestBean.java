/*
 * Phone, password and SMS code are set once in the constructor; the class has no getters or
 * setters.
 */
package ru.lanrivo.common.entity.register;

public class RegisterRequestBean {

    private String phone;
    private String password;
    private String smsCode;


    public RegisterRequestBean(String p, String pwd, String sms) {
        this.phone = p;
        this.password = pwd;
        this.smsCode = sms;
    }
}
