package com.qiyukf.nimlib.sdk.event.model;

import java.io.Serializable;

/**
 * One event of a subscribed account (its online state or a custom event).
 */
public class Event implements Serializable {
}
