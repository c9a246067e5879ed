package cn.jpush.android.api;

import android.os.Bundle;

import java.io.Serializable;

/**
 * The result of an SDK command (register, connect ...) as JPushMessageReceiver.onCommandResult
 * receives it: the command, its error code and message, and any extra data.
 */
public class CmdMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public int cmd;
    public int errorCode;
    public String msg;
    public transient Bundle extra;

    public CmdMessage() {
    }

    public CmdMessage(int cmd, int errorCode, String msg) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "', extra=" + extra + '}';
    }
}
