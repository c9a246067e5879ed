package com.qiyukf.unicorn.api;

import java.io.Serializable;

/**
 * Server addresses that replace the built-in ones: the API base URL, the data-report URL and the
 * chat link server.
 */
public class UnicornAddress implements Serializable {

    public String defaultUrl;

    public String daUrl;

    /** The chat link server as "host:port"; unset means the chat screen can't connect. */
    public String linkAddress;
}
