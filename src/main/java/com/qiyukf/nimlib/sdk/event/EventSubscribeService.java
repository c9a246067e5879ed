package com.qiyukf.nimlib.sdk.event;

/**
 * The event subscription service (online state and custom events of other accounts).
 */
public interface EventSubscribeService {
}
