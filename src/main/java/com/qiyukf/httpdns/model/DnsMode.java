package com.qiyukf.httpdns.model;

/**
 * Which resolver server (or which probed server) a lookup goes to; the value is what the cache
 * table stores.
 */
public enum DnsMode {
    NONE(0, "none"),
    DEFAULT(1, "default"),
    PROBING(2, "probing"),
    FIRST(3, "first"),
    SECOND(4, "second"),
    BOTH(5, "both"),
    PRIMARY(6, "primary"),
    SECONDARY(7, "secondary"),
    TERTIARY(8, "tertiary"),
    LOCAL(9, "local"),
    FALLBACK(10, "fallback");

    private final int value;

    private final String name;

    DnsMode(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public final int getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    public static DnsMode fromValue(int value) {
        for (DnsMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return NONE;
    }
}
