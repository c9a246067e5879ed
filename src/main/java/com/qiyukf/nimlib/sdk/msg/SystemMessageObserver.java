package com.qiyukf.nimlib.sdk.msg;

/**
 * Observers of system messages and their unread count.
 */
public interface SystemMessageObserver {
}
