package com.qiyukf.nimlib.sdk.msg;

/**
 * Customises the texts of the SDK's message notifications (set on SDKOptions.messageNotifierCustomization).
 */
public interface MessageNotifierCustomization {
}
