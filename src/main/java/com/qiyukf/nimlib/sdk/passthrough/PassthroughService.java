package com.qiyukf.nimlib.sdk.passthrough;

/**
 * The pass-through service: requests to the app's own server through the link.
 */
public interface PassthroughService {
}
