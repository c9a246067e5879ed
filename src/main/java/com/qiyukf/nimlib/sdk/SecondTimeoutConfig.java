package com.qiyukf.nimlib.sdk;

/**
 * The second, longer time-out for sending a message (set on SDKOptions.secondTimeoutForSendMessage).
 */
public class SecondTimeoutConfig {
}
