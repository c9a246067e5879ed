package com.qiyukf.nimlib.sdk;

/**
 * Private server addresses that replace the SDK's default ones (set on SDKOptions.serverConfig).
 */
public class ServerAddresses {
}
