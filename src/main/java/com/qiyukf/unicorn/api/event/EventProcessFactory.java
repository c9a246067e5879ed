package com.qiyukf.unicorn.api.event;

/**
 * Gives the processor for an event type, or null when the app leaves it to the SDK.
 */
public interface EventProcessFactory {

    UnicornEventBase eventOf(int eventType);
}
