package com.qiyukf.nimlib.sdk;

/**
 * The file-storage token scenes and their expiry (set on SDKOptions.mNosTokenSceneConfig).
 */
public class NosTokenSceneConfig {
}
