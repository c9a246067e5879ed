package com.huawei.updatesdk.asset;

/** The server settings source used otherwise, and when no provider name is known. */
public class ServiceVerifySource implements UpdateServerSource {
}
