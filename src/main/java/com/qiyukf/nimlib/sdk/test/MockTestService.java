package com.qiyukf.nimlib.sdk.test;

/**
 * The test service that the SDK registers for its own checks.
 */
public interface MockTestService {
}
