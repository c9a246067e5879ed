package com.qiyukf.unicorn.api;

import java.io.Serializable;

/**
 * Server addresses that replace the built-in ones: the API base URL and the data-report URL.
 */
public class UnicornAddress implements Serializable {

    public String defaultUrl;

    public String daUrl;
}
