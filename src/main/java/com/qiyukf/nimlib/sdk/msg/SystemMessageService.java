package com.qiyukf.nimlib.sdk.msg;

/**
 * The system message service (friend and team requests).
 */
public interface SystemMessageService {
}
