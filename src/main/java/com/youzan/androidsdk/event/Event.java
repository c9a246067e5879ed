package com.youzan.androidsdk.event;

/** A message of the shop page that the app subscribes to (YouzanBrowser.subscribe). */
public abstract class Event {
    /** The message type the page sends for this event. */
    public abstract String subscribe();
}
