package com.qiyukf.unicorn.api.event;

import java.io.Serializable;

/**
 * The app's hooks into SDK events.
 */
public class SDKEvents implements Serializable {

    public EventProcessFactory eventProcessFactory;
}
