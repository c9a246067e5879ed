package com.qiyukf.nimlib.sdk.msg.model;

/**
 * The order of query results: oldest first (ASC) or newest first (DESC).
 */
public enum SearchOrderEnum {
    DESC,
    ASC
}
