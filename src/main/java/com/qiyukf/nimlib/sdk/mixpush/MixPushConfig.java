package com.qiyukf.nimlib.sdk.mixpush;

/**
 * The vendor push channels' settings (set on SDKOptions.mixPushConfig).
 */
public class MixPushConfig {
}
