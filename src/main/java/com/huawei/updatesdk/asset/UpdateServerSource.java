package com.huawei.updatesdk.asset;

/** Where the update SDK's server settings come from; ListenerProvider hands out one per name. */
public interface UpdateServerSource {
}
