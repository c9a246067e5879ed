package com.qiyukf.nimlib.sdk.robot;

/**
 * The robot service.
 */
public interface RobotService {
}
