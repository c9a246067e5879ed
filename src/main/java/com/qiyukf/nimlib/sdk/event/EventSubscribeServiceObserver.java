package com.qiyukf.nimlib.sdk.event;

/**
 * Observers of subscribed events.
 */
public interface EventSubscribeServiceObserver {
}
