package com.qiyukf.nimlib.sdk.robot.model;

import java.io.Serializable;

/**
 * That the robot accounts changed.
 */
public class RobotChangedNotify implements Serializable {
}
