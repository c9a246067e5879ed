package ru.lanrivo.common.entity.login;

/**
 * 修改密码
 */
public class ModifyPwdResponseBean {
}
