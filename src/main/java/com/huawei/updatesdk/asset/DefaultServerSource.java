package com.huawei.updatesdk.asset;

/** The server settings source used when the server's assets are visited. */
public class DefaultServerSource implements UpdateServerSource {
}
