package com.qiyukf.nimlib.sdk.robot;

/**
 * Observers of robot changes.
 */
public interface RobotServiceObserve {
}
